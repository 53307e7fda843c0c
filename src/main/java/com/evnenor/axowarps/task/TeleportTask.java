/*
 * Runs a warp countdown for one player as a repeating Bukkit task, then teleports them to the
 * warp. Each run first ends the task if the player went offline or moved. Otherwise it shows the
 * remaining seconds, or teleports and shows the completion title once the count reaches zero.
 * Every ending path calls both cancel() and teleportManager.removeTeleport, so the manager stops
 * tracking the player whenever the task ends.
 */
package com.evnenor.axowarps.task;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.manager.ConfigManager;
import com.evnenor.axowarps.manager.TeleportManager;
import com.evnenor.axowarps.model.Warp;
import com.evnenor.axowarps.model.WarpConfig;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TeleportTask extends BukkitRunnable {
    
    private final AxoWarpsPlugin plugin;
    private final TeleportManager teleportManager;
    private final ConfigManager configManager;
    private final Player player;
    private final Warp warp;
    private final Location startLocation;
    /**
     * Read once in the constructor, so the countdown length stays fixed for this task.
     */
    private int timeLeft;
    
    public TeleportTask(AxoWarpsPlugin plugin, TeleportManager teleportManager, 
                       ConfigManager configManager, Player player, Warp warp) {
        this.plugin = plugin;
        this.teleportManager = teleportManager;
        this.configManager = configManager;
        this.player = player;
        this.warp = warp;
        this.startLocation = player.getLocation().clone();
        this.timeLeft = configManager.getWarpConfig().getCooldownSeconds();
    }
    
    public void start() {
        // With a 5-second cooldown the runs show 5, 4, 3, 2 and 1, one per 20-tick period, and the
        // sixth run teleports.
        this.runTaskTimer(plugin, 0L, 20L); // Uruchom co sekundę
    }
    
    @Override
    public void run() {
        if (!player.isOnline()) {
            cancel();
            teleportManager.removeTeleport(player);
            return;
        }
        
        // Sprawdź czy gracz się poruszył
        if (hasMoved()) {
            player.sendMessage(ChatColor.RED + "Teleportacja anulowana - poruszyłeś się!");
            cancel();
            teleportManager.removeTeleport(player);
            return;
        }
        
        // A cooldown of zero or less skips the countdown and teleports on the first run.
        if (timeLeft > 0) {
            showCountdown();
            timeLeft--;
        } else {
            completeTeleport();
        }
    }
    
    private boolean hasMoved() {
        Location current = player.getLocation();
        // Only X, Y and Z are compared, each with a 0.1-block tolerance, so turning the head does
        // not cancel.
        double tolerance = 0.1;
        
        return Math.abs(current.getX() - startLocation.getX()) > tolerance ||
               Math.abs(current.getY() - startLocation.getY()) > tolerance ||
               Math.abs(current.getZ() - startLocation.getZ()) > tolerance;
    }
    
    private void showCountdown() {
        WarpConfig config = configManager.getWarpConfig();
        String title = ChatColor.translateAlternateColorCodes('&', config.getCountdownTitle());
        String subtitle = ChatColor.translateAlternateColorCodes('&', 
            config.getCountdownSubtitle().replace("{time}", String.valueOf(timeLeft)));
        
        // The 25-tick stay outlasts the 20-tick period, so the title stays up until the next run
        // replaces it.
        player.sendTitle(title, subtitle, 0, 25, 5);
    }
    
    private void completeTeleport() {
        // Checked before teleporting, so a warp whose world is missing ends the task with a
        // message.
        if (warp.getLocation().getWorld() == null) {
            player.sendMessage(ChatColor.RED + "Błąd: świat warpu nie istnieje!");
            cancel();
            teleportManager.removeTeleport(player);
            return;
        }
        
        player.teleport(warp.getLocation());
        
        WarpConfig config = configManager.getWarpConfig();
        String title = ChatColor.translateAlternateColorCodes('&', config.getCompleteTitle());
        String subtitle = ChatColor.translateAlternateColorCodes('&', config.getCompleteSubtitle());
        
        player.sendTitle(title, subtitle, 10, 40, 10);
        
        cancel();
        teleportManager.removeTeleport(player);
    }
}
