// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType {
    PIG, ZOMBIE, ZOMBIE_VILLAGER, SKELETON, BLAZE, UNKNOWN;

    public String getName() {
        return this == UNKNOWN ? null : name().toLowerCase(Locale.ROOT);
    }
}
