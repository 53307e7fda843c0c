// Stand-in for Bukkit's org.bukkit.entity.HumanEntity: prints the inventory it opens or closes.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends CommandSender {
    private Inventory openInventory;

    public HumanEntity(String name, PrintStream out) {
        super(name, out);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("(inventory) " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
        sendMessage("(inventory closed)");
    }

    /**
     * Null when none is open; Bukkit returns the crafting view instead.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
