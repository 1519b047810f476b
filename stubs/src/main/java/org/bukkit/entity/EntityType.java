// Stand-in for Bukkit's EntityType: a few mobs, and UNKNOWN, which has no name.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType {
    PIG, ZOMBIE, ZOMBIE_VILLAGER, SKELETON, BLAZE, UNKNOWN;

    public String getName() {
        return this == UNKNOWN ? null : name().toLowerCase(Locale.ROOT);
    }
}
