// Stand-in for the Paper server's console start: loads the plugin, then takes one action a line (README).
package org.bukkit.craftbukkit;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {

    /**
     * Unlike the server's start, nothing is ticked: this binds an in-memory MongoDB on the default
     * local port, loads the plugin named in plugin.yml, applies each stdin line until input ends,
     * then disables the plugin and exits.
     */
    public static void main(String[] args) throws Exception {
        MongoServer mongo = new MongoServer(new MemoryBackend());
        mongo.bind("localhost", 27017);
        Server server = new Server(new File("run"));
        server.output = System.out::println;
        JavaPlugin plugin = server.loadPlugin();
        System.out.println(plugin.getName() + " enabled");
        CommandSender console = new CommandSender("console");
        console.op = true;
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                run(server, console, line.trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        plugin.onDisable();
        mongo.shutdownNow();
        System.exit(0);
    }

    private static void run(Server server, CommandSender console, String[] words) throws InterruptedException {
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        if (!words[0].startsWith("@")) {
            switch (words[0]) {
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "tps" -> server.tps = Double.parseDouble(words[1]);
                case "block" -> System.out.println(block(server, words, 1, server.getWorld("world")));
                case "spawn" -> {
                    if (block(server, words, 1, server.getWorld("world")).getType() != Material.SPAWNER) return;
                    CreatureSpawnEvent event = new CreatureSpawnEvent(CreatureSpawnEvent.SpawnReason.SPAWNER);
                    server.callEvent(event);
                    System.out.println(block(server, words, 1, server.getWorld("world")).getSpawnedType() + (event.isCancelled() ? " did not spawn" : " spawned"));
                }
                default -> command(server, console, String.join(" ", words));
            }
            return;
        }
        Player player = server.join(words[0].substring(1));
        switch (words.length > 1 ? words[1] : "") {
            case "op" -> player.op = true;
            case "perm" -> player.permissions.add(words[2]);
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++)
                    if (player.getInventory().getItem(slot) != null) System.out.println(slot + ": " + player.getInventory().getItem(slot));
            }
            case "tab" -> System.out.println(server.tabComplete(player, rest.substring(5) + " "));
            case "item" -> player.getInventory().setItemInMainHand(item(words));
            case "place" -> player.place(block(server, words, 2, player.getWorld()));
            case "break" -> player.breakBlock(block(server, words, 2, player.getWorld()));
            case "left", "right" -> player.click(words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(server, words, 2, player.getWorld()));
            default -> command(server, player, rest.substring(1));
        }
    }

    private static void command(Server server, CommandSender sender, String line) {
        if (!server.dispatchCommand(sender, line)) System.out.println("Unknown command");
    }

    private static Block block(Server server, String[] words, int from, World world) {
        if (words.length > from + 3) world = server.getWorld(words[from + 3]);
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static ItemStack item(String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[2]));
        for (String word : Arrays.copyOfRange(words, 3, words.length)) {
            if (word.equals("silk")) item.getItemMeta().addEnchant(Enchantment.SILK_TOUCH, 1, true);
            if (word.startsWith("BlockEntityTag.EntityId=")) item.tag.put("BlockEntityTag", new HashMap<>(Map.of("EntityId", word.substring(24))));
        }
        return item;
    }
}
