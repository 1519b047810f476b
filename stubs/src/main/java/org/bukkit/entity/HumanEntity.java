// Stand-in for Bukkit's HumanEntity: what the plugin reads of a human player.
package org.bukkit.entity;

public interface HumanEntity {

    String getName();
}
