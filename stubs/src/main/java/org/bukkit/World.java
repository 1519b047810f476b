// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        // No item entity is spawned, unlike Bukkit; the stack is only recorded in drops.
        drops.add(item);
        Bukkit.getServer().output.accept("drop at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + ": " + item);
    }
}
