/*
 * Keeps one spawner's position as a world name and integer block coordinates, holding no live
 * World, and rebuilds a Bukkit Location or Chunk from them on each call.
 */
package wtf.casper.spawners.objects;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;

/**
 * This class is one tracked spawner block, kept and stored as its world name and block coordinates
 *
 */
public class CustomSpawner {

    private final String worldName;
    private final int x;
    private final int y;
    private final int z;

    public CustomSpawner(Location location) {
        // The location's world must not be null or this throws; Bukkit floors the coordinates to
        // whole blocks.
        this.worldName = location.getWorld().getName();
        this.x = location.getBlockX();
        this.y = location.getBlockY();
        this.z = location.getBlockZ();
    }

    public String getWorldName() {
        return worldName;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(Bukkit.getWorld(worldName), x, y, z);
    }

    public Chunk getChunk() {
        return getLocation().getChunk();
    }

}
