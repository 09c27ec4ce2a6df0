// Stand-in for the Minecraft server's API (see README.md): a creeper.
package org.bukkit.entity;

public class Creeper extends LivingEntity {
    public Creeper(Player killer) {
        super(killer);
    }
}
