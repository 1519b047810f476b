// Stand-in for NBT-API's NBTItem.
package de.tr7zw.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem extends NBTCompound {

    private final ItemStack item;

    public NBTItem(ItemStack item) {
        super(item.clone().tag);
        this.item = item;
    }

    public ItemStack getItem() {
        ItemStack copy = item.clone();
        copy.tag.clear();
        copy.tag.putAll(tag);
        return copy;
    }
}
