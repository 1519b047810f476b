// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private String displayName;
    private List<String> lore = List.of();
    private final Set<Enchantment> enchants = EnumSet.noneOf(Enchantment.class);

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Gives an empty list when no lore is set; Bukkit gives null.
     */
    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = List.copyOf(lore);
    }

    public boolean hasEnchant(Enchantment enchantment) {
        return enchants.contains(enchantment);
    }

    /**
     * Level and restriction flag are ignored; Bukkit records the level and can refuse levels past
     * the maximum.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.add(enchantment);
    }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.enchants.addAll(enchants);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && lore.equals(meta.lore) && enchants.equals(meta.enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants);
    }

    @Override
    public String toString() {
        return "\"" + displayName + "\" " + lore + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
