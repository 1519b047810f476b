// Stand-in for Bukkit's CreatureSpawner.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner {

    private final Block block;
    private EntityType spawnedType;

    CreatureSpawner(Block block) {
        this.block = block;
        this.spawnedType = block.getSpawnedType();
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    /**
     * force is ignored and true is always returned; Bukkit returns false when an unforced update
     * finds the block type changed.
     */
    public boolean update(boolean force) {
        block.setSpawnedType(spawnedType);
        return true;
    }
}
