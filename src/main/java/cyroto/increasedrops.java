/*
 * Adds extra item drops on a Bukkit server when leaves, iron ore or gold ore are broken, and when
 * a player kills a skeleton, wither skeleton, blaze, ghast or creeper. Every handler follows one
 * pattern: read an integer amount N from the config, draw rand.nextInt(N), and drop one more item
 * only when the draw equals 1, a one in N chance for N of 2 or more. A feature flag whose text
 * lacks "true" forces the draw to 2, which matches no case. Handlers read the config on every
 * event, so a reload through the command takes effect at once.
 */
package cyroto;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin is its own listener, so the single registerEvents call in onEnable registers all
 * eight handlers below.
 */
public class increasedrops extends JavaPlugin implements Listener {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The label is the text the sender typed, compared without case; any other label returns
        // false, which makes Bukkit show the command's usage message.
        if (commandLabel.equalsIgnoreCase("increasedropsreload")) {
            if (!(sender.hasPermission("increasedrops.reload"))) {
                sender.sendMessage(ChatColor.RED + "You don't have permssion.");
                return true;
            }

            // The confirmation is sent before the reload runs, so the sender sees it even if
            // reading the file or checking the flags then fails.
            sender.sendMessage(ChatColor.GREEN + "[IncreaseDrops] Config Reloaded.");
            // reloadConfig drops the cached configuration and reads the file again; ConfigChecker
            // then prints the new flag states to the server console, not to the sender.
            this.reloadConfig();
            this.ConfigChecker();
            return true;
        }

        return false;
    }

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "====================================");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[IncreaseDrops by ExampleDev]");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[Version: " + this.getDescription().getVersion() + "]");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[Sucessfully Enabled]");

        // saveDefaultConfig writes the bundled config.yml only when no config file exists yet, so
        // an edited file on disk is kept.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();

        // Runs after the defaults are in place, so the flag keys it reads can resolve.
        this.ConfigChecker();
    }

    /**
     * Prints one Enabled or Disabled line for each of the eight flags, using the same
     * contains("true") test the handlers use, so the report matches what they do. Each key must
     * resolve to a string, because contains is called straight on the result of getString.
     */
    public void ConfigChecker() {
        if (this.getConfig().getString("IncreaseIronDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseIronDrops: Enabled");
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseIronDrops: Disabled");
        }

        if (this.getConfig().getString("IncreaseAppleDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseAppleDrops: Enabled");
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseAppleDrops: Disabled");
        }

        if (this.getConfig().getString("IncreaseGoldDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseGoldDrops: Enabled");
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseGoldDrops: Disabled");
        }
        
        if(this.getConfig().getString("IncreaseArrowDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseArrowDrops: Enabled");
        } else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseArrowDrops: Disabled");
        }
        
        // The key read is IncreaseWitherSkullDrops, the same key KillWitherSkeleton checks, even
        // though the printed label says WitherSkeletonDrops.
        if(this.getConfig().getString("IncreaseWitherSkullDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseWitherSkeletonDrops: Enabled");
        }else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseWitherSkeletonDrops: Disabled");
        }
        
        if(this.getConfig().getString("IncreaseBlazeDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseBlazeDrops: Enabled");
        }else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseBlazeDrops: Disabled");
        }
        
        if(this.getConfig().getString("IncreaseGhastDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseGhastDrops: Enabled");
        }else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseGhastDrops: Disabled");
        }

        if(this.getConfig().getString("IncreaseCreeperDrops").contains("true")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "IncreaseCreeperDrops: Enabled");
        }else {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "IncreaseCreeperDrops: Disabled");
        }      
        
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Edit which to enable or disable in Config.");
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "====================================");
    }

    @EventHandler
    public void LeavesBreak(BlockBreakEvent event) {
        // A break that another plugin has cancelled is left alone. Leaves break naturally, with
        // their own saplings and apples, before the extra apple roll.
        if (!event.isCancelled() && event.getBlock().getType().equals(Material.LEAVES)) {
            event.setCancelled(true);
            event.getBlock().breakNaturally();
            Random rand = new Random();
            int AppleDrops = this.getConfig().getInt("AppleDropsAmount");
            // AppleDropsAmount must be a positive integer: Random.nextInt throws for a bound of
            // zero or less, and this roll happens before the flag is checked, so the rule holds
            // even when apples are off. With 20 the draw is 0 to 19 and only 1 drops, a 1 in 20
            // chance; with 1 the draw is always 0 and nothing extra ever drops.
            int AppleNumber = rand.nextInt(AppleDrops);

            // The apple spawns at the middle of the broken block, unlike the ore and mob drops,
            // which spawn at the player.
            Location centerOfBlock = event.getBlock().getLocation().add(0.5, 0.5, 0.5);

            // Any draw other than 1 falls through the switch with no drop, so forcing 2 turns the
            // feature off whatever N is.
            if (!(this.getConfig().getString("IncreaseAppleDrops").contains("true"))) {
                AppleNumber = 2;
            }

            switch (AppleNumber) {
                case 1:
                    event.getPlayer().getWorld().dropItem(centerOfBlock, new ItemStack(Material.APPLE, 1));
                    break;
            }
        }
    }

    /**
     * Replaces the normal iron ore break: cancelling the event stops the block's own drop, the
     * block is cleared by hand, one ingot always drops, and a roll against IronDropsAmount may add
     * a second. For example, with 3 the draws are 0, 1 or 2, so about a third of breaks yield two
     * ingots.
     */
    @EventHandler
    public void IronOreBreak(BlockBreakEvent event) {
        if (!event.isCancelled() && event.getBlock().getType().equals(Material.IRON_ORE)) {
            event.setCancelled(true);
            // Setting the type to air removes the block without any drops, unlike breakNaturally
            // in LeavesBreak.
            event.getBlock().setType(Material.AIR);
            Random rand = new Random();
            int IronDrops = this.getConfig().getInt("IronDropsAmount");
            int IronNumber = rand.nextInt(IronDrops);

            // Ingots appear half a block above the player's feet rather than at the ore, so they
            // land at the breaker wherever the block was mined from.
            Location AddingLocation = event.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);

            event.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.IRON_INGOT, 1));

            if (!(this.getConfig().getString("IncreaseIronDrops").contains("true"))) {
                IronNumber = 2;
            }

            switch (IronNumber) {
                case 1:
                    event.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.IRON_INGOT, 1));
                    break;
            }
        }
    }

    /**
     * Same flow as IronOreBreak, with gold ingots and the GoldDropsAmount and IncreaseGoldDrops
     * keys; GoldDropsAmount must likewise be positive.
     */
    @EventHandler
    public void GoldOreBreak(BlockBreakEvent event) {
        if (!event.isCancelled() && event.getBlock().getType().equals(Material.GOLD_ORE)) {
            event.setCancelled(true);
            event.getBlock().setType(Material.AIR);
            Random rand = new Random();
            int GoldDrops = this.getConfig().getInt("GoldDropsAmount");
            int GoldNumber = rand.nextInt(GoldDrops);

            Location AddingLocation = event.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);

            event.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.GOLD_INGOT, 1));

            if (!(this.getConfig().getString("IncreaseGoldDrops").contains("true"))) {
                GoldNumber = 2;
            }
            switch (GoldNumber) {
                case 1:
                    event.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.GOLD_INGOT, 1));
                    break;
            }
        }

    }
    
    @EventHandler
    public void KillSkeleton(EntityDeathEvent e) {
        // Only kills credited to a player count; getKiller is null for other deaths, and
        // instanceof rejects null. Wither skeletons are also Skeletons, so they take this arrow
        // roll as well as the skull roll in KillWitherSkeleton.
        if(e.getEntity() instanceof Skeleton && e.getEntity().getKiller() instanceof Player) {
            Player p = e.getEntity().getKiller();
            
            // ArrowDropsAmount follows the same rule as the other amounts: it must be positive,
            // and 1 never drops because nextInt(1) always returns 0.
            Random rand = new Random();
            int ArrowAmount = this.getConfig().getInt("ArrowDropsAmount");
            int ArrowNumber = rand.nextInt(ArrowAmount);
            
            // The arrow drops at the killer's location, raised half a block, not where the
            // skeleton died.
            Location AddingLocation = p.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);
            
            if(!(this.getConfig().getString("IncreaseArrowDrops").contains("true"))) {
                ArrowNumber = 2;
            }
            
            switch(ArrowNumber) {
                case 1:
                    p.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.ARROW, 1));
                    break;
            }
        }
    }
    
    /**
     * Uses the same entry check as KillSkeleton and then narrows to wither skeletons, so one such
     * kill runs both handlers and can yield an arrow and a skull, each from its own roll.
     */
    @EventHandler
    public void KillWitherSkeleton(EntityDeathEvent e) {
        if(e.getEntity() instanceof Skeleton && e.getEntity().getKiller() instanceof Player) {
            Player p = e.getEntity().getKiller();
            Skeleton s = (Skeleton) e.getEntity();
            
            // Wither skeletons share the Skeleton entity class in this API, so the skeleton type
            // is what tells them apart from normal ones.
            if(s.getSkeletonType() == Skeleton.SkeletonType.WITHER) {
                Random rand = new Random();
                int SkullAmount = this.getConfig().getInt("WitherSkullDropsAmount");
                int SkullNumber = rand.nextInt(SkullAmount);
                
                Location AddingLocation = p.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);
                
                if(!(this.getConfig().getString("IncreaseWitherSkullDrops").contains("true"))) {
                    SkullNumber = 2;
                }
                
                switch (SkullNumber) {
                    case 1:
                        // The short argument is the item's data value, which selects the kind of
                        // skull item dropped.
                        p.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.SKULL_ITEM, 1, (short)1));
                        break;
                }
            }
        }
    }
    
    /**
     * A player kill of a blaze rolls against BlazeDropsAmount for one extra blaze rod at the
     * killer's feet; the death event's own drops are left untouched.
     */
    @EventHandler
    public void KillBlaze(EntityDeathEvent e) {
        if(e.getEntity() instanceof Blaze && e.getEntity().getKiller() instanceof Player) {
            Player p = e.getEntity().getKiller();
        
            Random rand = new Random();
            int BlazeAmount = this.getConfig().getInt("BlazeDropsAmount");
            int BlazeNumber = rand.nextInt(BlazeAmount);
            
            Location AddingLocation = p.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);
            
            if(!(this.getConfig().getString("IncreaseBlazeDrops").contains("true"))) {
                BlazeNumber = 2;
            }
            
            switch(BlazeNumber) {
                case 1: 
                    p.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.BLAZE_ROD, 1));
                    break;
            }
        }
    }
    
    /**
     * Same one in N roll for ghast kills, against GhastDropsAmount, dropping a ghast tear when
     * IncreaseGhastDrops is on.
     */
    @EventHandler
    public void KillGhast(EntityDeathEvent e) {
        if(e.getEntity() instanceof Ghast && e.getEntity().getKiller() instanceof Player) {
            Player p = e.getEntity().getKiller();
            
            Random rand = new Random();
            int GhastAmount = this.getConfig().getInt("GhastDropsAmount");
            int GhastNumber = rand.nextInt(GhastAmount);
            
            Location AddingLocation = p.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);
            
            if(!(this.getConfig().getString("IncreaseGhastDrops").contains("true"))) {
                GhastNumber = 2;
            }
            
            switch(GhastNumber) {
                case 1: 
                    p.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.GHAST_TEAR, 1));
                    break;
            }
        }
    }
    
    /**
     * Creeper kills roll against CreeperDropsAmount and, when IncreaseCreeperDrops is on, may drop
     * one extra SULPHUR item at the killer.
     */
    @EventHandler
    public void KillCreeper(EntityDeathEvent e) {
        if(e.getEntity() instanceof Creeper && e.getEntity().getKiller() instanceof Player) {
            Player p = e.getEntity().getKiller();

            Random rand = new Random();
            int CreeperAmount = this.getConfig().getInt("CreeperDropsAmount");
            int CreeperNumber = rand.nextInt(CreeperAmount);
            
            Location AddingLocation = p.getPlayer().getLocation().add(0.0D, 0.5D, 0.0D);
            
            if(!(this.getConfig().getString("IncreaseCreeperDrops").contains("true"))) {
                CreeperNumber = 2;
            }
            
            switch(CreeperNumber) {
                case 1: 
                    p.getPlayer().getWorld().dropItem(AddingLocation, new ItemStack(Material.SULPHUR, 1));
                    break;
            }
        }
    }
}
