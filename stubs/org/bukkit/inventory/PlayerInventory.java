// Stand-in for the Bukkit API: 36 slots, one held in the main hand; a used-up stack frees its slot.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private int held;

    /**
     * Never merges stacks or reports leftovers, unlike Bukkit.
     */
    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot >= 0) slots[slot] = item;
    }

    public int firstEmpty() { return Arrays.asList(getContents()).indexOf(null); }

    public ItemStack[] getContents() {
        return Arrays.stream(slots).map(item -> item == null || item.getAmount() < 1 ? null : item).toArray(ItemStack[]::new);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getContents()[held];
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setHeldItemSlot(int slot) { held = Objects.checkIndex(slot, slots.length); }
}
