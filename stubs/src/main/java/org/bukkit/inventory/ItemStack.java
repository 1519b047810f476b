// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount = 1;
    private ItemMeta meta;
    public final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Hands back the live meta, so edits stick at once; Bukkit returns a copy that must be written
     * back with setItemMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta == null) meta = new ItemMeta();
        return meta;
    }

    /**
     * A null argument throws here; Bukkit returns false.
     */
    public boolean isSimilar(ItemStack other) {
        return type == other.type && Objects.equals(meta, other.meta) && tag.equals(other.tag);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.meta = meta == null ? null : meta.copy();
        copy.tag.putAll(copy(tag));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> tag) {
        Map<String, Object> copy = new HashMap<>();
        tag.forEach((key, value) -> copy.put(key, value instanceof Map ? copy((Map<String, Object>) value) : value));
        return copy;
    }

    @Override
    public String toString() {
        return amount + " " + type + (meta == null ? "" : " " + meta) + " " + tag;
    }
}
