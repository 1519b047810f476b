// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_FRAME_BREAK
}
