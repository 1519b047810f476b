package wtf.casper.spawners.handlers;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;

/**
 * This class contains the key methods to handle wrenches
 *
 */
public class WrenchHandler {
    /**
     * This maps each player to the spawner location they were asked to confirm.
     */
    HashMap<UUID, Location> confirmation = new HashMap<>();

    HashMap<UUID, Long> cooldowns = new HashMap<>();

    /**
     * This method checks for cooldown when picking up spawners
     * @param uuid The UUID of player breaking the spawner
     * @return If the player can break the spawner
     */
    public boolean removeCooldown(UUID uuid) {
        // The first call for a player starts the timer and returns false. A later call at least
        // 500 ms after that clears the entry and returns true, so the next check starts a new
        // timer.
        if (cooldowns.get(uuid) == null) cooldowns.put(uuid, System.currentTimeMillis());
        if (System.currentTimeMillis() - cooldowns.get(uuid) >= 500) {
            cooldowns.remove(uuid);
            return true;
        }
        return false;
    }

    public HashMap<UUID, Location> getConfirmation() {
        return confirmation;
    }

    public HashMap<UUID, Long> getCooldowns() {
        return cooldowns;
    }
}
