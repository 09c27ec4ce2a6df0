// Stand-in for the Minecraft server's API (see README.md): the one player, not op, standing at a fixed place.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final World world;

    public Player(World world) {
        super(null);
        this.world = world;
    }

    public Player getPlayer() {
        return this;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, 10, 64, -20);
    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to Player] " + message);
    }
}
