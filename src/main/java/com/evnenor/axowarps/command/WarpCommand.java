/*
 * Handles /warp. It checks the axowarps.use permission, then that the sender is a player, then
 * that at least one warp is loaded, and if all three pass it opens a new warp GUI for that player.
 * Every path returns true, so Bukkit never prints the command's usage text. A console sender
 * without the permission gets the permission message, not the players-only one.
 */
package com.evnenor.axowarps.command;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.gui.WarpGUI;
import com.evnenor.axowarps.manager.ConfigManager;
import com.evnenor.axowarps.manager.WarpManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor {
    
    private final AxoWarpsPlugin plugin;
    private final WarpManager warpManager;
    private final ConfigManager configManager;
    
    public WarpCommand(AxoWarpsPlugin plugin, WarpManager warpManager, ConfigManager configManager) {
        this.plugin = plugin;
        this.warpManager = warpManager;
        this.configManager = configManager;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Sprawdź uprawnienia
        if (!sender.hasPermission("axowarps.use")) {
            sender.sendMessage(ChatColor.RED + "Nie masz uprawnień do używania warpów!");
            return true;
        }
        
        // Sprawdź czy to gracz
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Tylko gracze mogą używać tej komendy!");
            return true;
        }
        
        Player player = (Player) sender;
        
        // Sprawdź czy są jakiekolwiek warpy
        if (warpManager.getAllWarps().isEmpty()) {
            player.sendMessage(ChatColor.RED + "Brak dostępnych warpów!");
            return true;
        }
        
        // Otwórz GUI WarpGUI
        WarpGUI gui = new WarpGUI(warpManager, configManager);
        gui.open(player);
        
        return true;
    }
}
