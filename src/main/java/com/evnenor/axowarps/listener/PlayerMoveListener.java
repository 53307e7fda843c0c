/*
 * Cancels a pending teleport when its player changes block; TeleportManager holds the pending
 * state. Players with no pending teleport return at once, and the move event itself is never
 * cancelled, so the player still moves.
 */
package com.evnenor.axowarps.listener;

import com.evnenor.axowarps.manager.TeleportManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Cancels a pending teleport as soon as the player walks into another block; turning the head
 * alone is no move.
 */
public class PlayerMoveListener implements Listener {
    
    private final TeleportManager teleportManager;
    
    public PlayerMoveListener(TeleportManager teleportManager) {
        this.teleportManager = teleportManager;
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (!teleportManager.isTeleporting(player)) {
            return;
        }
        
        Location from = event.getFrom();
        Location to = event.getTo();
        // Coordinates are floored: going from 0 to 1.5 on x crosses into block 1 and cancels,
        // while going from 1.5 to 1.55 stays in block 1 and returns.
        if (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY()
                && from.getBlockZ() == to.getBlockZ()) {
            return;
        }
        
        teleportManager.cancelTeleport(player);
        player.sendMessage(ChatColor.RED + "Teleportacja anulowana - poruszyłeś się!");
    }
}
