// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

    /**
     * 36 slots only; Bukkit's player inventory also has armour and off-hand slots.
     */
    private final ItemStack[] slots = new ItemStack[36];
    private int heldItemSlot;

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        return slots[heldItemSlot] == null ? new ItemStack(Material.AIR) : slots[heldItemSlot];
    }

    public void setItemInMainHand(ItemStack item) {
        slots[heldItemSlot] = item;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        int left = item.getAmount();
        for (int slot = 0; slot < slots.length && left > 0; slot++) {
            if (slots[slot] != null && slots[slot].isSimilar(item)) {
                // Caps every stack at 64; Bukkit uses each material's own maximum stack size.
                int moved = Math.min(left, 64 - slots[slot].getAmount());
                slots[slot].setAmount(slots[slot].getAmount() + moved);
                left -= moved;
            }
        }
        for (int slot = 0; slot < slots.length && left > 0; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item.clone();
                slots[slot].setAmount(Math.min(left, 64));
                left -= slots[slot].getAmount();
            }
        }
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        if (left > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(left);
            leftover.put(0, rest);
        }
        return leftover;
    }
}
