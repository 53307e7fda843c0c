package com.evnenor.axowarps.listener;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.gui.WarpGUI;
import com.evnenor.axowarps.manager.TeleportManager;
import com.evnenor.axowarps.model.Warp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Cancels every click in the warp GUI, so no item can be taken out, and starts the teleport
 * countdown for the warp on the clicked slot.
 */
public class WarpGUIListener implements Listener {
    
    private final AxoWarpsPlugin plugin;
    private final TeleportManager teleportManager;
    
    public WarpGUIListener(AxoWarpsPlugin plugin, TeleportManager teleportManager) {
        this.plugin = plugin;
        this.teleportManager = teleportManager;
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Only the GUI's own inventory has a WarpGUI as its holder.
        if (!(event.getInventory().getHolder() instanceof WarpGUI)) {
            return;
        }
        event.setCancelled(true);
        
        // Raw slots past the GUI's size belong to the player's own inventory below it.
        int slot = event.getRawSlot();
        if (!(event.getWhoClicked() instanceof Player) || slot < 0 || slot >= event.getInventory().getSize()) {
            return;
        }
        
        WarpGUI gui = (WarpGUI) event.getInventory().getHolder();
        Warp warp = gui.getWarpAtSlot(slot);
        if (warp == null) {
            return;
        }
        
        Player player = (Player) event.getWhoClicked();
        player.closeInventory();
        teleportManager.startTeleport(player, warp);
    }
}
