// Stand-in for the Minecraft server's API (see README.md): a block with its type.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private Material type;
    private final Location location;

    public Block(Material type, Location location) {
        this.type = type;
        this.location = location;
    }

    public Location getLocation() {
        return location;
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
