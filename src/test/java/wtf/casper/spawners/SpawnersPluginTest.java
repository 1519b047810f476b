/*
 * Runs the plugin end to end on the in-memory server from the stubs. Before each test, setup
 * starts an in-memory MongoDB, writes the bundled config.yml pointed at it, seeds one stored
 * spawner at world 100, 64, 100 and loads the plugin. Tests then act through console commands and
 * Steve's placing, breaking and clicking. They read results back from inventory slots, world
 * drops, sent messages, sounds, the plugin's spawner handler and the Mongo collection. The console
 * is op, and Steve starts with no permissions, so tests grant them as needed.
 */
package wtf.casper.spawners;

import static org.junit.jupiter.api.Assertions.*;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.tr7zw.nbtapi.NBTItem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnersPluginTest {

    /**
     * JUnit gives each test a new directory, which serves as the server folder; the plugin's files
     * live under plugins/Spawners inside it.
     */
    @TempDir
    File folder;
    private MongoServer mongo;
    private MongoClient client;
    private MongoCollection<Document> records;
    private Path config;
    private Server server;
    private SpawnersPlugin plugin;
    /**
     * Under JUnit's default per-method lifecycle, this sender and its message list are new for
     * every test.
     */
    private final CommandSender console = new CommandSender("console");
    private Player steve;
    private World world;

    @BeforeEach
    void enable() throws Exception {
        // bind() with no address takes a free local port, so the URI is built from the port it
        // reports.
        mongo = new MongoServer(new MemoryBackend());
        String uri = "mongodb://localhost:" + mongo.bind().getPort();
        config = new File(folder, "plugins/Spawners/config.yml").toPath();
        Files.createDirectories(config.getParent());
        // Order matters here: the config and the seed record must exist before loadPlugin, because
        // enabling the plugin reads both.
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            // The replaced text must match the bundled default exactly, or the plugin would aim at
            // the default port instead of this server.
            Files.writeString(config, new String(defaults.readAllBytes()).replace("mongodb://localhost:27017", uri));
        }
        client = MongoClients.create(uri);
        records = client.getDatabase("spawners").getCollection("spawners");
        // This is the only seeded record, so the break test expects zero documents once it is
        // broken.
        records.insertOne(new Document("worldName", "world").append("x", 100).append("y", 64).append("z", 100));
        // The stub Server sets itself as Bukkit's static server, so it must exist before any
        // world, player or the plugin is touched.
        server = new Server(folder);
        plugin = (SpawnersPlugin) server.loadPlugin();
        console.op = true;
        steve = server.join("Steve");
        world = server.getWorld("world");
    }

    @AfterEach
    void stop() {
        client.close();
        mongo.shutdownNow();
    }

    /**
     * Sets the block at x, 64, x directly, with no place event, so the plugin does not track it
     * unless that spot is already stored; spawner(world, 100, SKELETON), for example, lands on the
     * seeded record.
     */
    private Block spawner(World in, int x, EntityType type) {
        Block block = in.getBlockAt(x, 64, x);
        block.setType(Material.SPAWNER);
        block.setSpawnedType(type);
        return block;
    }

    private ItemStack slot(int slot) {
        return steve.getInventory().getItem(slot);
    }

    private boolean tracked(Block block) {
        return plugin.getSpawnerHandler().findSpawner(block.getLocation()) != null;
    }

    /**
     * Adds 35 full stone stacks; when slot 0 already holds the given item, slots 1 to 35 fill up,
     * so the next give has no room and goes to world.drops.
     */
    private void fillInventory() {
        ItemStack stone = new ItemStack(Material.STONE);
        stone.setAmount(64);
        for (int i = 1; i < 36; i++) steve.getInventory().addItem(stone);
    }

    /**
     * The boolean from dispatchCommand is ignored, so results show only through messages or state.
     */
    private void run(String line) {
        server.dispatchCommand(console, "spawners " + line);
    }

    @Test
    void enableTracksStoredSpawnersAndRegistersTheCommand() {
        assertTrue(tracked(world.getBlockAt(100, 64, 100)));
        assertTrue(server.dispatchCommand(console, "spawners"));
    }

    @Test
    void giveSpawners() {
        run("give Steve pig 2");
        // The lowercase pig argument becomes the PIG type tag, and the item is named with the
        // yellow colour code.
        assertEquals(2, slot(0).getAmount());
        assertEquals("\u00a7ePig Spawner", slot(0).getItemMeta().getDisplayName());
        assertEquals("PIG", new NBTItem(slot(0)).getString("type"));
        fillInventory();
        run("give Steve zombie 1");
        // With no free slot, the zombie spawner is dropped at the player and becomes the first
        // entry of world.drops.
        assertEquals("ZOMBIE", new NBTItem(world.drops.get(0)).getString("type"));
    }

    @Test
    void giveWrenchDropsWhatDoesNotFit() {
        run("wrench Steve 3");
        NBTItem wrench = new NBTItem(slot(0));
        assertEquals(3, wrench.getInteger("uses"));
        assertTrue(wrench.hasKey("isWrench"));
        assertEquals(List.of("\u00a77Uses: \u00a7f3"), slot(0).getItemMeta().getLore());
        fillInventory();
        run("wrench Steve 5");
        assertEquals(5, new NBTItem(world.drops.get(0)).getInteger("uses"));
    }

    @Test
    void listShowsTheSpawnersOfThePlayersChunk() {
        steve.op = true;
        // 101, 99 and 100, 100 both fall in chunk 6, 6, since 101 >> 4, 99 >> 4 and 100 >> 4 all
        // give 6, so the seeded spawner is listed; y does not matter.
        steve.location = world.getBlockAt(101, 70, 99).getLocation();
        server.dispatchCommand(steve, "spawners list");
        assertEquals(List.of("\u00a7e\u00a7lSCANNING FOR SPAWNERS:", "Spawner found at, 100, 64, 100", "\u00a7e\u00a7lDONE SCANNING"), steve.messages);
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        // Edits the file on disk, so reload must re-read it to raise the per-chunk limit from 5 to
        // 9.
        Files.writeString(config, Files.readString(config).replace("spawners-per-chunk: 5", "spawners-per-chunk: 9"));
        run("reload");
        assertEquals(9, plugin.getYamlConfig().getInt("options.spawners-per-chunk"));
        assertEquals(List.of("\u00a7aReloaded spawners!"), console.messages);
    }

    @Test
    void withoutPermissionNothingHappens() {
        // Without permission, the command neither gives an item nor sends any reply.
        server.dispatchCommand(steve, "spawners give Steve pig 1");
        assertNull(slot(0));
        assertTrue(steve.messages.isEmpty());
    }

    @Test
    void tabCompletionForHoldersOfTheCommandsPermission() {
        steve.permissions.add("spawners.admin");
        // The text "spawners " splits into the label and one empty word, which stands for the
        // first argument still being typed.
        assertEquals(List.of("give", "wrench", "reload", "saveall", "list"), server.tabComplete(steve, "spawners "));
        assertEquals(List.of("Steve"), server.tabComplete(steve, "spawners give "));
        assertTrue(server.tabComplete(steve, "spawners give Steve ").contains("ZOMBIE_VILLAGER"));
        // UNKNOWN, whose getName is null in the stubs, is not offered as a type.
        assertFalse(server.tabComplete(steve, "spawners give Steve ").contains("UNKNOWN"));
        assertEquals(List.of("1", "16", "32"), server.tabComplete(steve, "spawners give Steve PIG "));
        assertEquals(List.of("1", "100", "1000"), server.tabComplete(steve, "spawners wrench Steve "));
        // Alex joins with no permissions and gets no suggestions.
        assertEquals(List.of(), server.tabComplete(server.join("Alex"), "spawners "));
    }

    @Test
    void placeSpawner() {
        run("give Steve zombie 1");
        Block block = world.getBlockAt(1, 64, 1);
        steve.place(block);
        assertEquals(EntityType.ZOMBIE, block.getSpawnedType());
        assertTrue(tracked(block));
        assertNull(slot(0));
    }

    @Test
    void breakSpawnerGivesItsItemAndDeletesItsRecord() {
        Block block = spawner(world, 100, EntityType.SKELETON);
        // The bypass permission lets Steve break the seeded spawner with an empty hand, so no
        // silk-touch tool is needed.
        steve.permissions.add("spawner.silktouch.bypass");
        steve.breakBlock(block);
        assertEquals("SKELETON", new NBTItem(slot(0)).getString("type"));
        assertEquals(Material.AIR, block.getType());
        assertFalse(tracked(block));
        assertEquals(0, records.countDocuments());
    }

    @Test
    void spawnEggCannotChangeASpawner() {
        Block block = spawner(world, 1, EntityType.ZOMBIE);
        steve.getInventory().setItemInMainHand(new ItemStack(Material.PIG_SPAWN_EGG));
        // The stub's click changes a spawner's type from an egg unless the event is cancelled, so
        // a ZOMBIE result means the plugin cancelled it.
        steve.click(Action.RIGHT_CLICK_BLOCK, block);
        assertEquals(EntityType.ZOMBIE, block.getSpawnedType());
    }

    @Test
    void wrenchPicksUpASpawnerAfterConfirmationAndCooldown() throws Exception {
        run("give Steve blaze 1");
        Block block = world.getBlockAt(1, 64, 1);
        // Placing uses up the spawner item, so the wrench given next lands in slot 0 and the
        // picked-up spawner in slot 1.
        steve.place(block);
        run("wrench Steve 2");
        steve.click(Action.RIGHT_CLICK_BLOCK, block);
        assertEquals(List.of("\u00a7eClick the spawner again to pick it up."), steve.messages);
        // A left click right after the confirming click is ignored, and the block stays.
        steve.click(Action.LEFT_CLICK_BLOCK, block);
        assertEquals(Material.SPAWNER, block.getType());
        // This relies on the plugin's pick-up delay being shorter than 500 ms.
        Thread.sleep(500);
        steve.click(Action.LEFT_CLICK_BLOCK, block);
        assertEquals(Material.AIR, block.getType());
        assertFalse(tracked(block));
        assertEquals(1, new NBTItem(slot(0)).getInteger("uses"));
        assertEquals("BLAZE", new NBTItem(slot(1)).getString("type"));
    }

    @Test
    void spawnersStopWhileTheServerLags() {
        CreatureSpawnEvent spawn = new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.SPAWNER);
        server.callEvent(spawn);
        assertFalse(spawn.isCancelled());
        // The same event is fired again, and only the lower TPS reading makes the plugin cancel
        // it.
        server.tps = 14;
        server.callEvent(spawn);
        assertTrue(spawn.isCancelled());
    }

    @Test
    void commandArguments() {
        // A missing amount, an unknown player, the unknown type dragon, a missing uses count and
        // an unknown wrench target each get a usage line; list from the console sends nothing, so
        // six lines yield five messages.
        for (String line : List.of("give Steve pig", "give Nobody pig 1", "give Steve dragon 1", "wrench Steve", "wrench Nobody 1", "list"))
            run(line);
        String give = "\u00a7c/spawner give <player> <type> <amount>";
        String wrench = "\u00a7c/spawner wrench <player> <uses>";
        assertEquals(List.of(give, give, give, wrench, wrench), console.messages);
        assertNull(slot(0));
        // A non-numeric amount or uses count falls back to 1, giving one pig spawner in slot 0 and
        // a one-use wrench in slot 1.
        run("give Steve pig many");
        run("wrench Steve many");
        assertEquals(1, slot(0).getAmount());
        assertEquals(1, new NBTItem(slot(1)).getInteger("uses"));
    }

    @Test
    void breakingNeedsSilkTouchAndItsPermission() {
        ItemStack silk = new ItemStack(Material.DIAMOND_PICKAXE);
        silk.getItemMeta().addEnchant(Enchantment.SILK_TOUCH, 1, true);
        steve.getInventory().setItemInMainHand(silk);
        steve.permissions.add("spawner.silktouch");
        steve.breakBlock(spawner(world, 1, EntityType.PIG));
        assertEquals(1, slot(1).getAmount());
        // A plain pickaxe, and later silk touch with permissions cleared, both yield nothing, so
        // slot 1 still holds the single spawner from the first break.
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_PICKAXE));
        steve.breakBlock(spawner(world, 2, EntityType.PIG));
        steve.permissions.clear();
        steve.getInventory().setItemInMainHand(silk);
        steve.breakBlock(spawner(world, 3, EntityType.PIG));
        assertEquals(1, slot(1).getAmount());
    }

    @Test
    void placingRules() {
        run("give Steve pig 3");
        Block disabled = server.getWorld("disabled_world").getBlockAt(1, 64, 1);
        steve.place(disabled);
        assertEquals(Material.AIR, disabled.getType());
        assertFalse(tracked(disabled));
        // The limit is changed in memory only; 1, 1 and 2, 2 both lie in chunk 0, 0, so the second
        // placement is refused. Of three spawners, one is placed and two refused placements are
        // kept, leaving two.
        plugin.getYamlConfig().set("options.spawners-per-chunk", 1);
        steve.place(world.getBlockAt(1, 64, 1));
        steve.place(world.getBlockAt(2, 64, 2));
        assertEquals(Material.AIR, world.getBlockAt(2, 64, 2).getType());
        assertEquals(List.of("\u00a7cSpawners are disabled in this world.", "\u00a7cThis chunk has too many spawners."), steve.messages);
        assertEquals(2, slot(0).getAmount());
        ItemStack other = new ItemStack(Material.SPAWNER);
        // A plain spawner item that carries only a BlockEntityTag EntityId is still read as that
        // type and tracked.
        other.tag.put("BlockEntityTag", new HashMap<>(Map.of("EntityId", "zombie")));
        steve.getInventory().setItemInMainHand(other);
        steve.place(world.getBlockAt(3, 64, 3));
        assertEquals(EntityType.ZOMBIE, world.getBlockAt(3, 64, 3).getSpawnedType());
        assertTrue(tracked(world.getBlockAt(3, 64, 3)));
        other.tag.put("BlockEntityTag", new HashMap<>());
        steve.getInventory().setItemInMainHand(other);
        // An empty BlockEntityTag still places a spawner, and 40, 40 lies in chunk 2, 2, away from
        // the per-chunk limit of 1.
        steve.place(world.getBlockAt(40, 64, 40));
        assertEquals(Material.SPAWNER, world.getBlockAt(40, 64, 40).getType());
    }

    @Test
    void wrenchRules() throws Exception {
        run("wrench Steve 1");
        steve.click(Action.RIGHT_CLICK_BLOCK, spawner(server.getWorld("disabled_world"), 1, EntityType.PIG));
        Block natural = spawner(world, 1, EntityType.PIG);
        // An untracked spawner is refused without any message while wrenching natural spawners is
        // off.
        steve.click(Action.RIGHT_CLICK_BLOCK, natural);
        assertEquals(List.of("\u00a7cSpawners are disabled in this world."), steve.messages);
        plugin.getYamlConfig().set("options.allow-wrenching-natural-spawners", true);
        // Once allowed, the first click asks for confirmation, the immediate second is ignored,
        // and after the pause the third picks the spawner up.
        steve.click(Action.RIGHT_CLICK_BLOCK, natural);
        steve.click(Action.RIGHT_CLICK_BLOCK, natural);
        Thread.sleep(500);
        steve.click(Action.RIGHT_CLICK_BLOCK, natural);
        assertEquals(Material.AIR, natural.getType());
        // The single-use wrench is used up, so the pig spawner lands in slot 0, and only one break
        // sound is recorded.
        assertEquals("PIG", new NBTItem(slot(0)).getString("type"));
        assertEquals(List.of(Sound.ENTITY_ITEM_FRAME_BREAK), steve.sounds);
    }
}
