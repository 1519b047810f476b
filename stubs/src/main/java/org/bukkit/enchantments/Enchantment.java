// Stand-in for Bukkit's Enchantment: the enchantments the plugin checks.
package org.bukkit.enchantments;

public enum Enchantment {
    SILK_TOUCH
}
