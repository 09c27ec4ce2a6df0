// Stand-in for the Minecraft server's API (see README.md): a world, where dropped items are printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    /**
     * Returns nothing and spawns no entity, unlike Bukkit, which returns the dropped Item.
     */
    public void dropItem(Location location, ItemStack item) {
        System.out.println("Dropped " + item + " at " + location);
    }

    @Override
    public String toString() {
        return "world";
    }
}
