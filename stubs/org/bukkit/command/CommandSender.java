// Stand-in for the Minecraft server's API (see README.md): whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String permission);

    void sendMessage(String message);
}
