// Stand-in for the Minecraft server's API (see README.md): the block and item types the plug-in names.
package org.bukkit;

public enum Material {
    /**
     * Only these types; Bukkit's enum lists every type.
     */
    AIR, LEAVES, IRON_ORE, GOLD_ORE, APPLE, IRON_INGOT, GOLD_INGOT, ARROW, SKULL_ITEM, BLAZE_ROD, GHAST_TEAR, SULPHUR
}
