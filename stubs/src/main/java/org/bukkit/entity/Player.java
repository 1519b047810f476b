// Stand-in for Bukkit's Player, with the game's part of placing, breaking and clicking a block.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements HumanEntity {

    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    public Location location;
    public final List<Sound> sounds = new ArrayList<>();

    public Player(String name, Location location) {
        super(name);
        // Derived from the name bytes alone; offline-mode servers hash "OfflinePlayer:" plus the
        // name, and online mode uses account UUIDs.
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
        Bukkit.getServer().output.accept("[" + getName() + "] sound " + sound);
    }

    public void place(Block block) {
        location = block.getLocation();
        ItemStack hand = inventory.getItemInMainHand();
        Material before = block.getType();
        // Only the type is set; unlike the game, the item's BlockEntityTag is not copied into the
        // block.
        block.setType(hand.getType());
        BlockPlaceEvent event = new BlockPlaceEvent(block, this, hand);
        Bukkit.getServer().callEvent(event);
        if (event.isCancelled()) block.setType(before);
        else if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
        else inventory.setItemInMainHand(null);
    }

    public void breakBlock(Block block) {
        location = block.getLocation();
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getServer().callEvent(event);
        // Unlike the game, a break drops nothing here.
        if (!event.isCancelled()) block.setType(Material.AIR);
    }

    public void click(Action action, Block block) {
        location = block.getLocation();
        ItemStack hand = inventory.getItemInMainHand();
        PlayerInteractEvent event = new PlayerInteractEvent(this, action, hand.getType() == Material.AIR ? null : hand, block);
        Bukkit.getServer().callEvent(event);
        String egg = hand.getType().name();
        if (!event.isCancelled() && block.getType() == Material.SPAWNER && egg.endsWith("_SPAWN_EGG"))
            block.setSpawnedType(EntityType.valueOf(egg.substring(0, egg.length() - "_SPAWN_EGG".length())));
    }
}
