package com.evnenor.axowarps.manager;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.model.Warp;
import com.evnenor.axowarps.task.TeleportTask;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Tracks at most one pending teleport task per player, keyed by UUID; startTeleport cancels any
 * earlier task first, since overwriting the entry alone would leave the old task running
 * untracked.
 */
public class TeleportManager {
    
    private final AxoWarpsPlugin plugin;
    private final ConfigManager configManager;
    
    // Mapa aktywnych teleportacji (UUID gracza -> zadanie)
    private final Map<UUID, TeleportTask> activeTeleports;
    
    public TeleportManager(AxoWarpsPlugin plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.activeTeleports = new HashMap<>();
    }
    
    /**
     * Rozpoczyna teleportację gracza do podanego warpu
     * @param player Gracz do teleportacji
     * @param warp Warp docelowy
     */
    public void startTeleport(Player player, Warp warp) {
        // Sprawdź czy gracz już się teleportuje
        if (isTeleporting(player)) {
            // Anuluj poprzednią teleportację
            cancelTeleport(player);
        }
        
        // Stwórz nowe zadanie teleportacji
        TeleportTask task = new TeleportTask(plugin, this, configManager, player, warp);
        
        // Dodaj do aktywnych teleportacji
        activeTeleports.put(player.getUniqueId(), task);
        
        // Uruchom zadanie
        task.start();
    }
    
    /**
     * Anuluje teleportację gracza
     * @param player Gracz którego teleportacja ma być anulowana
     */
    public void cancelTeleport(Player player) {
        UUID uuid = player.getUniqueId();
        TeleportTask task = activeTeleports.get(uuid);
        
        // A player with no pending task is left unchanged.
        if (task != null) {
            task.cancel();
            activeTeleports.remove(uuid);
        }
    }
    
    /**
     * Sprawdza czy gracz się teleportuje
     * @param player Gracz do sprawdzenia
     * @return true jeśli gracz się teleportuje
     */
    public boolean isTeleporting(Player player) {
        return activeTeleports.containsKey(player.getUniqueId());
    }
    
    /**
     * Usuwa zadanie teleportacji (wywoływane po zakończeniu)
     * @param player Gracz
     */
    public void removeTeleport(Player player) {
        // Drops the entry without cancelling the task; meant for a task that has already finished.
        activeTeleports.remove(player.getUniqueId());
    }
    
    /**
     * Anuluje wszystkie aktywne teleportacje (przy wyłączeniu pluginu)
     */
    public void cancelAllTeleports() {
        for (TeleportTask task : activeTeleports.values()) {
            task.cancel();
        }
        // Cleared after the loop, since removing from a HashMap while iterating its values would
        // throw ConcurrentModificationException.
        activeTeleports.clear();
    }
}
