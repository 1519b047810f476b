// Stand-in for Bukkit's Chunk.
package org.bukkit;

/**
 * Bukkit's Chunk is an interface; this stub makes it a concrete class.
 */
public class Chunk {

    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }
}
