/*
 * Starts the warp plugin. onEnable builds the config manager and loads config.yml and warps.yml,
 * then builds the warp manager and fills it from that config, then builds the teleport manager,
 * and only then registers the commands and listeners. The order matters because each later object
 * takes the earlier managers in its constructor, so the commands, GUI and listeners all share one
 * instance of each manager. onDisable cancels pending teleports.
 */
package com.evnenor.axowarps;

import com.evnenor.axowarps.command.AxoWarpCommand;
import com.evnenor.axowarps.command.WarpCommand;
import com.evnenor.axowarps.listener.PlayerMoveListener;
import com.evnenor.axowarps.listener.WarpGUIListener;
import com.evnenor.axowarps.manager.ConfigManager;
import com.evnenor.axowarps.manager.TeleportManager;
import com.evnenor.axowarps.manager.WarpManager;

import org.bukkit.plugin.java.JavaPlugin;

public class AxoWarpsPlugin extends JavaPlugin {
    
    private ConfigManager configManager;
    private WarpManager warpManager;
    private TeleportManager teleportManager;
    
    @Override
    public void onEnable() {
        // Inicjalizacja ConfigManager
        configManager = new ConfigManager(this);
        configManager.loadConfig();
        
        // Inicjalizacja WarpManager
        warpManager = new WarpManager(this, configManager);
        // reload reads the configuration again and copies the loaded warps into the manager's own
        // map. Without it that map stays empty and /warp reports that no warps exist.
        warpManager.reload();
        
        // Inicjalizacja TeleportManager
        teleportManager = new TeleportManager(this, configManager);
        
        // Rejestracja komend
        registerCommands();
        
        // Rejestracja listenerów
        registerListeners();
    }
    
    @Override
    public void onDisable() {
        // Anuluj wszystkie aktywne teleportacje
        if (teleportManager != null) {
            // The field is still null if onEnable failed before the teleport manager was built, so
            // the null check keeps shutdown from throwing.
            teleportManager.cancelAllTeleports();
        }
    }
    
    private void registerCommands() {
        // Rejestracja komendy /axowarp
        AxoWarpCommand axoWarpCommand = 
            new AxoWarpCommand(this, warpManager);
        // getCommand returns null for a command not declared in the plugin descriptor, so a
        // missing entry makes enabling fail here. One object serves as both executor and tab
        // completer.
        getCommand("axowarp").setExecutor(axoWarpCommand);
        getCommand("axowarp").setTabCompleter(axoWarpCommand);
        
        // Rejestracja komendy /warp
        WarpCommand warpCommand =
            new WarpCommand(this, warpManager, configManager);
        // /warp gets only an executor, so it offers no tab completion.
        getCommand("warp").setExecutor(warpCommand);
    }
    
    /**
     * Both listeners receive the same TeleportManager, so they work on one shared table of active
     * teleports.
     */
    private void registerListeners() {
        // Rejestracja WarpGUIListener
        getServer().getPluginManager().registerEvents(
            new WarpGUIListener(this, teleportManager), this);
        
        // Rejestracja PlayerMoveListener
        getServer().getPluginManager().registerEvents(
            new PlayerMoveListener(teleportManager), this);
    }
    
    public WarpManager getWarpManager() {
        return warpManager;
    }
    
    public ConfigManager getConfigManager() {
        return configManager;
    }
    
    public TeleportManager getTeleportManager() {
        return teleportManager;
    }
}
