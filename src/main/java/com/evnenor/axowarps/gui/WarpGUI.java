package com.evnenor.axowarps.gui;

import com.evnenor.axowarps.manager.ConfigManager;
import com.evnenor.axowarps.manager.WarpManager;
import com.evnenor.axowarps.model.Warp;
import com.evnenor.axowarps.model.WarpConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Passed as the inventory holder, so the opened inventory's getHolder() returns this GUI and
 * clicked slots map back to warps through getWarpAtSlot.
 */
public class WarpGUI implements InventoryHolder {
    
    private final WarpManager warpManager;
    private final ConfigManager configManager;
    private Inventory inventory;
    
    public WarpGUI(WarpManager warpManager, ConfigManager configManager) {
        this.warpManager = warpManager;
        this.configManager = configManager;
    }
    
    /**
     * Otwiera GUI dla gracza
     * @param player Gracz
     */
    public void open(Player player) {
        // Tworzymy ekwipunek za każdym razem, aby aktualizować zawartość
        inventory = createInventory();
        // Runs after the inventory is created, since populating writes into it; slots without a
        // warp stay empty.
        populateItems();
        player.openInventory(inventory);
    }
    
    /**
     * Tworzy nowy ekwipunek z konfiguracją
     * @return Nowy ekwipunek
     */
    private Inventory createInventory() {
        WarpConfig config = configManager.getWarpConfig();
        String title = ChatColor.translateAlternateColorCodes('&', config.getGuiTitle());
        return Bukkit.createInventory(this, config.getGuiSize(), title);
    }
    
    /**
     * Aktualizuje ekwipunek z aktualnymi warpami
     */
    private void populateItems() {
        // Pobierz wszystkie warpy i umieść je w slotach zgodnie z ich indeksem
        for (Warp warp : warpManager.getAllWarps()) {
            ItemStack item = warp.createGuiItem();
            int slot = warp.getSlot();
            
            // Slots outside 0..size-1 are skipped, e.g. slot 30 in a 27-slot GUI is never shown;
            // two warps on one slot leave only the one placed last.
            if (slot >= 0 && slot < inventory.getSize()) {
                inventory.setItem(slot, item);
            }
        }
    }
    
    /**
     * Pobiera ekwipunek GUI
     * @return Ekwipunek GUI
     */
    @Override
    public Inventory getInventory() {
        return inventory;
    }
    
    /**
     * Sprawdza czy dany slot zawiera warp i zwraca ten warp
     * @param slot Slot do sprawdzenia
     * @return Warp lub null jeśli slot jest pusty
     */
    public Warp getWarpAtSlot(int slot) {
        // Reads the manager's current warps, not the items placed at open time, and returns the
        // last warp using the slot, as populateItems shows it.
        Warp found = null;
        for (Warp warp : warpManager.getAllWarps()) {
            if (warp.getSlot() == slot) {
                found = warp;
            }
        }
        return found;
    }
}
