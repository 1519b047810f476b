/*
 * Keeps spawner blocks, the SpawnerHandler's in-memory list and the database in step with play.
 * Breaking a spawner removes its entry from both stores and may give the player a spawner item of
 * the same mob type. Placing a spawner item sets the block's mob type from the item's NBT and adds
 * an entry to the in-memory list only. Using a spawn egg or a wrench-tagged item on a spawner is
 * cancelled, and mobs from spawners are cancelled while the server's TPS is below the configured
 * limit.
 */
package wtf.casper.spawners.listener;

import de.tr7zw.nbtapi.NBTItem;

import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import wtf.casper.amethyst.paper.utils.AmethystListener;
import wtf.casper.amethyst.paper.utils.StringUtilsPaper;
import wtf.casper.spawners.SpawnersPlugin;
import wtf.casper.spawners.objects.CustomSpawner;

/**
 * This class is the main listener for this plugin
 *
 */
public class GeneralListener extends AmethystListener<SpawnersPlugin> {
    public GeneralListener(SpawnersPlugin plugin) {
        super(plugin);
    }

    /**
     * This method handles a player opening the spawner
     *
     * @param e The event
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onSpawnerOpen(PlayerInteractEvent e) {

        // At MONITOR priority this runs after other handlers, so it skips events they have already
        // cancelled.
        if (e.isCancelled()) return;

        if (e.getClickedBlock() == null) return;

        if (e.getClickedBlock().getType() != Material.SPAWNER) return;

        ItemStack item = e.getItem();

        if (item == null) return;

        // Block items are left alone, so placing a block against a spawner still works.
        if (item.getType().isBlock()) return;

        // Any material ending in SPAWN_EGG matches; cancelling stops the egg from changing the
        // spawner's mob type.
        if (item.getType().toString().endsWith("SPAWN_EGG")) {
            e.setCancelled(true);
            return;
        }

        NBTItem nbtItem = new NBTItem(item);

        // Either NBT key written by ItemHelper.getWrenchItem marks the item as a wrench, and its
        // interaction with the spawner is cancelled.
        if (nbtItem.hasKey("isWrench") || nbtItem.hasKey("uses")) e.setCancelled(true);
    }

    /**
     * This method handles spawner breaking
     *
     * @param e The event
     */
    @EventHandler
    public void onSpawnerBreak(BlockBreakEvent e) {
        if (e.getBlock().getType() != Material.SPAWNER) return;

        if (e.isCancelled()) return;


        // The lookup compares block x, y, z and world name and ignores fractional coordinates.
        CustomSpawner spawner = getPlugin().getSpawnerHandler().findSpawner(e.getBlock().getLocation());

        // The mob type is read from the block state now, while the spawner still exists, because
        // the item given below needs it.
        CreatureSpawner cs = (CreatureSpawner) e.getBlock().getState();
        EntityType spawnerType = cs.getSpawnedType();

        // Register the spawner if it is not tracked yet
        if (spawner == null) {
            // An untracked spawner, such as a natural one, gets an entry here so that getFilter
            // below has coordinates; the entry is removed again a few lines later.
            spawner = new CustomSpawner(e.getBlock().getLocation());
            getPlugin().getSpawnerHandler().addSpawner(spawner);
        }


        e.getBlock().getDrops().clear();

        // The broken spawner drops no experience orbs.
        e.setExpToDrop(0);

        // The database delete matches world name and x, y, z through getFilter; the in-memory
        // entry is removed separately by location.
        if (getPlugin().getDatabase() != null)
            getPlugin().getDatabase().removeObject(getPlugin().getFilter(spawner));

        getPlugin().getSpawnerHandler().removeSpawner(e.getBlock().getLocation());


        //Handle silktouch logic
        if (!e.getPlayer().hasPermission("spawner.silktouch.bypass")) {
            // Without the bypass, a player with spawner.silktouch gets the item only when the
            // main-hand tool has Silk Touch, and a player without that permission gets nothing.
            // For example, a permitted player using a plain pickaxe returns at the enchant check,
            // and the block breaks with no item given.
            if (e.getPlayer().hasPermission("spawner.silktouch")) {
                if (!e.getPlayer().getInventory().getItemInMainHand().hasItemMeta()) return;

                if (!e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH))
                    return;
            }

            if (!e.getPlayer().hasPermission("spawner.silktouch")) return;

            e.getPlayer().getInventory().addItem(getPlugin().getItemHelper().getSpawnerItem(spawnerType)).forEach((integer, itemStack) -> e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), itemStack));

            return;
        }

        // Bypass holders always get the item whatever they hold; leftovers drop at the block.
        e.getPlayer().getInventory().addItem(getPlugin().getItemHelper().getSpawnerItem(spawnerType)).forEach((integer, itemStack) -> e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), itemStack));

    }

    /**
     * This method handles a mob spawning from a spawner
     *
     * @param e The event
     */
    @EventHandler
    public void onMobSpawn(CreatureSpawnEvent e) {
        // Only spawns caused by a spawner are throttled.
        if (e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER) return;

        if (e.isCancelled()) return;

        // getTPS()[0] is the one-minute average. With a limit of 15.0, a TPS of 14.2 cancels the
        // spawn and a TPS of 15.0 lets it happen.
        if (Bukkit.getServer().getTPS()[0] < getPlugin().getYamlConfig().getDouble("options.tps-limit"))
            e.setCancelled(true);
    }

    /**
     * This method handles a block place event
     *
     * @param e The event
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent e) {
        // At HIGHEST priority, placements already cancelled by earlier handlers are skipped and
        // never tracked.
        if (e.isCancelled()) return;

        if (e.getItemInHand().getType() != Material.SPAWNER) return;

        NBTItem item = new NBTItem(e.getItemInHand());

        // Spawner items carrying a BlockEntityTag with an EntityId go to handleSilkSpawners. That
        // path skips the disabled-world and per-chunk checks below. Other items need a "type" tag.
        if (item.getCompound("BlockEntityTag") != null) {

            if (item.getCompound("BlockEntityTag").hasKey("EntityId")) {
                handleSilkSpawners(item, e.getBlock().getLocation());
                return;
            }

        }
        if (!item.hasKey("type")) return;


        // disabled-worlds is read only when the key exists; if the list contains the block's world
        // name, the placement is cancelled.
        if (getPlugin().getYamlConfig().contains("options.disabled-worlds")) {
            if (getPlugin().getYamlConfig().getStringList("options.disabled-worlds").contains(e.getBlock().getWorld().getName())) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + "Spawners are disabled in this world.");
                return;
            }
        }

        // The count includes existing spawners in the chunk of this world. For example, with a limit
        // of 5 and 5 already placed, the sixth is refused.
        if (getPlugin().getSpawnerHandler().findSpawner(e.getBlock().getLocation().getChunk()).size() >= getPlugin().getYamlConfig().getInt("options.spawners-per-chunk")) {
            StringUtilsPaper.sendMessage(getPlugin().getYamlConfig(), e.getPlayer(), "messages.too-many", null);
            e.setCancelled(true);
            return;
        }

        // The type tag holds an EntityType constant name, as written by ItemHelper.getSpawnerItem,
        // so valueOf maps it back; update(true) forces the state onto the block.
        CreatureSpawner cs = (CreatureSpawner) e.getBlock().getState();
        cs.setSpawnedType(EntityType.valueOf(item.getString("type")));
        cs.update(true);

        // Only the in-memory list gains the entry; nothing is written to the database here.
        CustomSpawner customSpawner = new CustomSpawner(e.getBlock().getLocation());
        getPlugin().getSpawnerHandler().addSpawner(customSpawner);
    }

    private void handleSilkSpawners(NBTItem item, Location location) {
        CreatureSpawner cs = (CreatureSpawner) location.getBlock().getState();
        // EntityId is upper-cased before valueOf, which throws IllegalArgumentException when no
        // constant has that name.
        String entityString = item.getCompound("BlockEntityTag").getString("EntityId").toUpperCase(Locale.ROOT);

        cs.setSpawnedType(EntityType.valueOf(entityString));

        cs.update(true);

        // The location is cloned, so the stored spawner does not share the event's Location
        // object.
        CustomSpawner customSpawner = new CustomSpawner(location.clone());
        getPlugin().getSpawnerHandler().addSpawner(customSpawner);
    }
}
