// Stand-in for the Minecraft server's API (see README.md): a block with its type.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    // Breaks the block as a player would; the server, not modelled here, drops the block's own items.
    public void breakNaturally() {
        System.out.println("Broke " + type + " with its own drops");
        type = Material.AIR;
    }
}
