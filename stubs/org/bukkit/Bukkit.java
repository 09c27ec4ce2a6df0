// Stand-in for the Minecraft server's API (see README.md): the console server. It loads the plug-in that plugin.yml names,
// then plays one player's actions and the console's commands, a line at a time, from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }
    };
    private static PluginManager pluginManager;
    private static JavaPlugin plugin;
    private static Player player;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    // Loads and enables the plug-in, its data folder under pluginsFolder, in a new world with one player.
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Bukkit.class.getResourceAsStream("/plugin.yml"));
        pluginManager = new PluginManager();
        player = new Player(new World());
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
        return plugin;
    }

    // One line: "break MATERIAL", "kill TYPE", "/command args" from the player or "command args" from the console.
    public static void run(String line) {
        String[] words = line.split(" ");
        if (words[0].equals("break")) {
            BlockBreakEvent event = new BlockBreakEvent(new Block(Material.valueOf(words[1]), new Location(player.getWorld(), 10, 64, -19)), player);
            pluginManager.callEvent(event);
            System.out.println("Block is now " + event.getBlock().getType() + ", event cancelled: " + event.isCancelled());
        } else if (words[0].equals("kill")) {
            pluginManager.callEvent(new EntityDeathEvent(mob(words[1])));
        } else {
            CommandSender sender = line.startsWith("/") ? player : console;
            String label = words[0].substring(line.startsWith("/") ? 1 : 0);
            Map<String, Object> declared = plugin.getDescription().getCommands().get(label);
            if (declared == null) {
                sender.sendMessage("Unknown command: " + label);
                return;
            }
            Command command = new Command(String.valueOf(declared.get("usage")));
            // Only onCommand's result is checked here: a permission that plugin.yml declares for
            // the command is not tested first, and the usage is sent as written with no
            // "<command>" replaced by the label, unlike Bukkit, which does both.
            if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage());
            }
        }
    }

    private static LivingEntity mob(String type) {
        switch (type) {
            case "SKELETON":
                return new Skeleton(player, Skeleton.SkeletonType.NORMAL);
            case "WITHER_SKELETON":
                return new Skeleton(player, Skeleton.SkeletonType.WITHER);
            case "BLAZE":
                return new Blaze(player);
            case "GHAST":
                return new Ghast(player);
            case "CREEPER":
                return new Creeper(player);
            default:
                throw new IllegalArgumentException("No such mob: " + type);
        }
    }

    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }
}
