// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(SpawnReason spawnReason) {
        this.spawnReason = spawnReason;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    /**
     * Only SPAWNER exists here; Bukkit's SpawnReason has many more values.
     */
    public enum SpawnReason {
        SPAWNER
    }
}
