package wtf.casper.spawners.handlers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Chunk;
import org.bukkit.Location;

import wtf.casper.spawners.objects.CustomSpawner;

/**
 * This class handles spawners, and does methods like adding, removing, and iterating through them
 *
 */
public class SpawnerHandler {

    //All spawners
    private final List<CustomSpawner> customSpawners = new ArrayList<>();

    /**
     * Gets all spawners
     *
     * @return all spawners
     */
    public List<CustomSpawner> getCustomSpawners() {
        // The live list is returned, and callers such as onEnable add to it directly.
        return customSpawners;
    }

    public void addSpawner(CustomSpawner spawner) {
        customSpawners.add(spawner);
    }

    public void removeSpawner(Location location) {
        // Every entry at that block is removed, so duplicate entries all go.
        customSpawners.removeIf(spawner -> locationSoftEquals(spawner.getLocation(), location));
    }

    public CustomSpawner findSpawner(Location location) {
        // This returns null when no tracked spawner is at that block.
        return customSpawners.stream().filter(spawner -> locationSoftEquals(spawner.getLocation(), location)).findFirst().orElse(null);
    }

    public List<CustomSpawner> findSpawner(Chunk chunk) {
        // Chunk x and z and the world name are compared here.
        return customSpawners.stream().filter(customSpawner -> customSpawner.getChunk().getX() == chunk.getX() && customSpawner.getChunk().getZ() == chunk.getZ() && customSpawner.getWorldName().equals(chunk.getWorld().getName())).toList();
    }

    private boolean locationSoftEquals(Location location1, Location location2) {
        // Block coordinates and the world name are compared, so any position inside the same block
        // matches.
        return location1.getBlockX() == location2.getBlockX() &&
                location1.getBlockY() == location2.getBlockY() &&
                location1.getBlockZ() == location2.getBlockZ() &&
                location1.getWorld().getName().equals(location2.getWorld().getName());
    }

}
