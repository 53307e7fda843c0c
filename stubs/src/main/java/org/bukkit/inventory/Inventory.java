// Stand-in for Bukkit's org.bukkit.inventory.Inventory: a titled row of item slots and their holder.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /** The title, then a line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
