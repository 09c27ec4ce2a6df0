// Stand-in for the Minecraft server's API (see README.md): a number of one item.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short durability;

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    @Override
    public String toString() {
        // Bukkit's prints ItemStack{TYPE x amount} instead.
        return amount + " " + type + (durability != 0 ? ":" + durability : "");
    }
}
