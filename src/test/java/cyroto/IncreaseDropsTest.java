/*
 * Runs the plug-in end to end: each test writes the keys it wants into a fresh
 * IncreaseDrops/config.yml, loads the plug-in with Bukkit.load, then replays lines such as "break
 * IRON_ORE" or "kill BLAZE". Every drop, block change and message is printed, so standard output
 * is captured into a buffer and count tallies what the plug-in did. The buffer is never cleared
 * within a test, so counts add up over the whole test, and a loop that checks one step must take a
 * count before the step and compare after.
 */
package cyroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Drives the plug-in through the stand-in server, as it loads it from plugin.yml. Each roll is a
// chance of 1 in 4 with the bundled config (1 in 2 where a test sets 2), so 200 tries can't miss it.
public class IncreaseDropsTest {
    /**
     * Gives each test a new empty plugins folder, so no config.yml is left over from an earlier
     * test; configFile expects the data folder to be IncreaseDrops, the name load takes from
     * plugin.yml.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreOutput can put the real stream back; without it, later tests and JUnit's own
     * output would go into the buffer.
     */
    private final PrintStream stdout = System.out;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    private File configFile() {
        return new File(folder.getRoot(), "IncreaseDrops/config.yml");
    }

    private void writeConfig(String yaml) throws IOException {
        // The data folder doesn't exist before the first load, so it is made here; Files.write
        // replaces any config already there.
        configFile().getParentFile().mkdirs();
        Files.write(configFile().toPath(), yaml.getBytes());
    }

    // Starts the plug-in with these keys in its config.yml and the bundled defaults for the rest.
    private JavaPlugin start(String yaml) throws Exception {
        // Because the file exists before load, saveDefaultConfig (which copies only where no file
        // exists) leaves it alone. FileConfiguration then fills every key not given from the
        // bundled config.yml, and an empty string reads as an empty map, so start("") uses all
        // defaults.
        writeConfig(yaml);
        return Bukkit.load(folder.getRoot());
    }

    private void run(String line, int times) {
        for (int i = 0; i < times; i++) {
            Bukkit.run(line);
        }
    }

    private int count(String text) {
        // The limit of -1 keeps trailing empty pieces, so pieces minus one is the number of
        // matches: "aXbX" split on "X" gives ["a", "b", ""], which is 2. Pattern.quote makes "["
        // and "." match literally.
        return out.toString().split(Pattern.quote(text), -1).length - 1;
    }

    // A break of this block that another plug-in has cancelled already.
    private Block breakCancelled(Material type) {
        // Goes to the handlers directly, not through run, so it prints no "Block is now" line and
        // leaves the totals in oresGo... unchanged.
        BlockBreakEvent event = new BlockBreakEvent(new Block(type, null), new Player(new World()));
        event.setCancelled(true);
        Bukkit.getPluginManager().callEvent(event);
        // A break that is already cancelled must keep its type, so a handler that broke it anyway
        // would show AIR here.
        return event.getBlock();
    }

    @Test
    public void startWritesTheDefaultConfigAndReports() throws Exception {
        Bukkit.load(folder.getRoot());
        assertTrue(configFile().exists());
        // ChatColor's toString puts the colour code into the text, so this matches the colour too.
        assertTrue(out.toString().contains("[Version: 1.0]"));
        assertTrue(out.toString().contains(ChatColor.GREEN + "IncreaseCreeperDrops: Enabled"));
    }

    @Test
    public void consoleReloadRereadsTheConfigAndSendsNoUsage() throws Exception {
        start("");
        // Written after start, so only a reload can make the plug-in see this value.
        writeConfig("IncreaseIronDrops: false");
        Bukkit.run("increasedropsreload");
        // Exactly one, so a message printed twice also fails.
        assertEquals(1, count("[IncreaseDrops] Config Reloaded."));
        assertTrue(out.toString().contains(ChatColor.RED + "IncreaseIronDrops: Disabled"));
        // If onCommand returned false, run would send the command's usage line.
        assertFalse(out.toString().contains("Usage:"));
    }

    @Test
    public void playerReloadIsRefusedAndRereadsNothing() throws Exception {
        JavaPlugin plugin = start("");
        writeConfig("IncreaseIronDrops: false");
        Bukkit.run("/increasedropsreload");
        // Player.hasPermission always gives false, and its sendMessage adds the "[to Player] "
        // prefix.
        assertTrue(out.toString().contains("[to Player] " + ChatColor.RED + "You don't have permssion."));
        assertEquals(0, count("Config Reloaded"));
        // "true" comes from the bundled default, since start("") set no keys, so the rewritten
        // file was not read.
        assertEquals("true", plugin.getConfig().getString("IncreaseIronDrops"));
    }

    @Test
    public void leavesGoAndSometimesDropAnApple() throws Exception {
        start("");
        run("break LEAVES", 200);
        // run prints the type after the handlers ran: AIR with the event cancelled means the
        // handler broke the block itself and cancelled the event.
        assertEquals(200, count("Broke LEAVES with its own drops"));
        assertEquals(200, count("Block is now AIR, event cancelled: true"));
        // The trailing space stops the match at the item, so an item with a durability suffix such
        // as "1 APPLE:1" would not count.
        assertTrue(count("Dropped 1 APPLE ") > 0);
        assertEquals(Material.LEAVES, breakCancelled(Material.LEAVES).getType());
    }

    @Test
    public void oresGoAndGiveAnIngotAndSometimesAnother() throws Exception {
        start("");
        for (String metal : new String[] {"IRON", "GOLD"}) {
            run("break " + metal + "_ORE", 200);
            int ingots = count("Dropped 1 " + metal + "_INGOT ");
            // Each break gives one ingot for sure (200 in all), so more than 200 shows a bonus
            // roll hit and fewer than 400 shows not every roll did.
            assertTrue(metal + ": " + ingots, ingots > 200 && ingots < 400);
            Material ore = Material.valueOf(metal + "_ORE");
            assertEquals(ore, breakCancelled(ore).getType());
        }
        // 200 breaks of each ore; the breakCancelled calls print no such line.
        assertEquals(400, count("Block is now AIR, event cancelled: true"));
    }

    @Test
    public void mobsKilledByThePlayerSometimesDropTheirItem() throws Exception {
        start("ArrowDropsAmount: 2");
        for (int i = 0; i < 200; i++) {
            // Taken before each kill, since the buffer keeps every earlier kill.
            int arrows = count("Dropped 1 ARROW ");
            Bukkit.run("kill SKELETON");
            // One roll a kill: a listener registered twice would roll twice.
            assertTrue(count("Dropped 1 ARROW ") - arrows <= 1);
        }
        assertTrue(count("Dropped 1 ARROW ") > 0);
        // A normal skeleton must never drop a skull.
        assertEquals(0, count("SKULL_ITEM"));
        run("kill WITHER_SKELETON", 200);
        // ":1" is the durability that ItemStack.toString appends when it isn't 0.
        assertTrue(count("Dropped 1 SKULL_ITEM:1 ") > 0);
        run("kill BLAZE", 200);
        assertTrue(count("Dropped 1 BLAZE_ROD ") > 0);
        run("kill GHAST", 200);
        assertTrue(count("Dropped 1 GHAST_TEAR ") > 0);
        run("kill CREEPER", 200);
        assertTrue(count("Dropped 1 SULPHUR ") > 0);
    }

    @Test
    public void flagsOffGiveNoExtraItemAndOneIngotAnOre() throws Exception {
        start("IncreaseIronDrops: false\nIncreaseAppleDrops: false\nIncreaseGoldDrops: false\n"
                + "IncreaseArrowDrops: false\nIncreaseWitherSkullDrops: false\nIncreaseBlazeDrops: false\n"
                + "IncreaseGhastDrops: false\nIncreaseCreeperDrops: false\n");
        run("break LEAVES", 200);
        run("break IRON_ORE", 200);
        run("break GOLD_ORE", 200);
        for (String mob : new String[] {"SKELETON", "WITHER_SKELETON", "BLAZE", "GHAST", "CREEPER"}) {
            run("kill " + mob, 200);
        }
        assertEquals(200, count("Dropped 1 IRON_INGOT "));
        assertEquals(200, count("Dropped 1 GOLD_INGOT "));
        // 400 is just the guaranteed 200 iron and 200 gold ingots, so no bonus ingot, apple or mob
        // drop was made.
        assertEquals(400, count("Dropped"));
    }

    @Test
    public void deathsWithNoPlayerKillerDropNothing() throws Exception {
        start("");
        for (int i = 0; i < 200; i++) {
            // A killer of null, which mob() in run never gives, so each handler must skip these
            // deaths.
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new Skeleton(null, Skeleton.SkeletonType.WITHER)));
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new Blaze(null)));
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new Ghast(null)));
            Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new Creeper(null)));
        }
        assertEquals(0, count("Dropped"));
    }

    @Test
    public void anAmountOfZeroMakesTheHandlerThrow() throws Exception {
        start("IronDropsAmount: 0");
        // PluginManager.callEvent catches the reflective failure and throws IllegalStateException
        // with the handler's own exception as its cause.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> Bukkit.run("break IRON_ORE"));
        assertTrue(thrown.getCause() instanceof IllegalArgumentException);
    }
}
