// Stand-in for the Minecraft server's API (see README.md): a skeleton, normal or wither.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {
    public enum SkeletonType { NORMAL, WITHER }

    private final SkeletonType type;

    public Skeleton(Player killer, SkeletonType type) {
        super(killer);
        this.type = type;
    }

    public SkeletonType getSkeletonType() {
        return type;
    }
}
