// Stand-in for the Minecraft server's API (see README.md): a blaze.
package org.bukkit.entity;

public class Blaze extends LivingEntity {
    public Blaze(Player killer) {
        super(killer);
    }
}
