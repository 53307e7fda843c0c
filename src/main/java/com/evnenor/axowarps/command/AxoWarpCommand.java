/*
 * Runs the admin /axowarp command and its tab completion on top of WarpManager. onCommand checks
 * the permission, then dispatches on the first argument: create takes the player's current
 * location, while delete and reload pass straight to the manager. The manager refuses bad input by
 * throwing IllegalArgumentException, and its message is sent back in red. On a missing name or an
 * unknown subcommand the three usage lines are sent instead. Completion draws warp names from the
 * manager's current list.
 */
package com.evnenor.axowarps.command;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.manager.WarpManager;
import com.evnenor.axowarps.model.Warp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Handles /axowarp create, delete and reload for admins, and completes its subcommands and the
 * warp names after delete.
 */
public class AxoWarpCommand implements CommandExecutor, TabCompleter {
    
    /**
     * Also sets the order of suggestions; the match is a case-sensitive prefix, so typing de
     * offers only delete and an empty word offers all three.
     */
    private static final List<String> SUBCOMMANDS = Arrays.asList("create", "delete", "reload");
    
    private final AxoWarpsPlugin plugin;
    private final WarpManager warpManager;
    
    public AxoWarpCommand(AxoWarpsPlugin plugin, WarpManager warpManager) {
        this.plugin = plugin;
        this.warpManager = warpManager;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Sprawdź uprawnienia
        if (!sender.hasPermission("axowarps.admin")) {
            sender.sendMessage(ChatColor.RED + "Nie masz uprawnień do zarządzania warpami!");
            // Every branch returns true, so Bukkit never prints the command's usage text.
            return true;
        }
        
        if (args.length == 0) {
            sendUsage(sender);
            return true;
        }
        
        // Exact, case-sensitive match: Create or RELOAD falls to default and shows usage.
        switch (args[0]) {
            case "create":
                createWarp(sender, args);
                break;
            case "delete":
                deleteWarp(sender, args);
                break;
            case "reload":
                // Reads config.yml and warps.yml again.
                warpManager.reload();
                sender.sendMessage(ChatColor.GREEN + "Konfiguracja i warpy zostały przeładowane!");
                break;
            default:
                sendUsage(sender);
        }
        return true;
    }
    
    private void createWarp(CommandSender sender, String[] args) {
        // Sprawdź czy to gracz
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Tylko gracze mogą używać tej komendy!");
            return;
        }
        // Words after the name are ignored: create a b makes a warp named a.
        if (args.length < 2) {
            sendUsage(sender);
            return;
        }
        
        Player player = (Player) sender;
        try {
            // The warp stands where the player stands.
            warpManager.createWarp(args[1], player.getLocation());
            player.sendMessage(ChatColor.GREEN + "Utworzono warp '" + args[1] + "'!");
        } catch (IllegalArgumentException e) {
            player.sendMessage(ChatColor.RED + e.getMessage());
        }
    }
    
    /**
     * Has no player check, so the console may delete warps.
     */
    private void deleteWarp(CommandSender sender, String[] args) {
        if (args.length < 2) {
            sendUsage(sender);
            return;
        }
        
        try {
            warpManager.deleteWarp(args[1]);
            sender.sendMessage(ChatColor.GREEN + "Usunięto warp '" + args[1] + "'!");
        } catch (IllegalArgumentException e) {
            sender.sendMessage(ChatColor.RED + e.getMessage());
        }
    }
    
    private void sendUsage(CommandSender sender) {
        sender.sendMessage(ChatColor.YELLOW + "/axowarp create <nazwa>" + ChatColor.GRAY + " - tworzy warp w miejscu, w którym stoisz");
        sender.sendMessage(ChatColor.YELLOW + "/axowarp delete <nazwa>" + ChatColor.GRAY + " - usuwa warp");
        sender.sendMessage(ChatColor.YELLOW + "/axowarp reload" + ChatColor.GRAY + " - przeładowuje config.yml i warps.yml");
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        
        if (args.length == 1) {
            for (String subcommand : SUBCOMMANDS) {
                if (subcommand.startsWith(args[0])) {
                    completions.add(subcommand);
                }
            }
        } else if (args.length == 2 && args[0].equals("delete")) {
            for (Warp warp : warpManager.getAllWarps()) {
                if (warp.getName().startsWith(args[1])) {
                    completions.add(warp.getName());
                }
            }
        }
        
        return completions;
    }
}
