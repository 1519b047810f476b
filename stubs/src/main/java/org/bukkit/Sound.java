// Stand-in for Bukkit's Sound: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_FRAME_BREAK
}
