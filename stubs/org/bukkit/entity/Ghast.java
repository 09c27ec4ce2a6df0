// Stand-in for the Minecraft server's API (see README.md): a ghast.
package org.bukkit.entity;

public class Ghast extends LivingEntity {
    public Ghast(Player killer) {
        super(killer);
    }
}
