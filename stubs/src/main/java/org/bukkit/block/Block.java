// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private EntityType spawnedType = EntityType.PIG;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        Bukkit.getServer().output.accept("block " + this);
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
        Bukkit.getServer().output.accept("block " + this);
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /**
     * This stub returns a CreatureSpawner for any block type, while Bukkit gives that state only
     * for spawner blocks.
     */
    public CreatureSpawner getState() {
        return new CreatureSpawner(this);
    }

    public Collection<ItemStack> getDrops() {
        // Always empty here, whereas Bukkit lists what the block would drop.
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + world.getName() + ": " + type + (type == Material.SPAWNER ? " " + spawnedType : "");
    }
}
