// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public Block getBlock() {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    public Chunk getChunk() {
        return new Chunk(world, getBlockX() >> 4, getBlockZ() >> 4);
    }

    /**
     * Unlike Bukkit's Location, this stub does not override hashCode, so equal locations can fall
     * in different hash buckets.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Location location && location.world == world && location.x == x && location.y == y && location.z == z;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }
}
