// Stand-in for the Minecraft server's API (see README.md): a class whose @EventHandler methods handle events.
package org.bukkit.event;

public interface Listener {
}
