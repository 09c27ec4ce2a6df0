// Stand-in for the Minecraft server's API (see README.md): a mob, with the player who killed it or null.
package org.bukkit.entity;

public class LivingEntity {
    private final Player killer;

    public LivingEntity(Player killer) {
        this.killer = killer;
    }

    public Player getKiller() {
        return killer;
    }
}
