// Stand-in for the Minecraft server's API (see README.md): colours as the client's colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Three colours only; Bukkit's enum has the rest too.
     */
    RED('c'), GREEN('a'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
