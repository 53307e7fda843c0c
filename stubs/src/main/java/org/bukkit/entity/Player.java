// Stand-in for Bukkit's org.bukkit.entity.Player: the one online player, printing its titles and teleports.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Location;

public class Player extends HumanEntity {
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;

    public Player(String name, PrintStream out, Location location) {
        super(name, out);
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    /** A walk, which unlike teleport prints nothing. */
    public void setLocation(Location location) {
        this.location = location.clone();
    }

    public boolean teleport(Location location) {
        setLocation(location);
        sendMessage("(teleport) " + location);
        return true;
    }

    public boolean isOnline() {
        return true;
    }

    /**
     * Fade and stay times are ignored; Bukkit shows the title for that many ticks.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        sendMessage("(title) " + title + " | " + subtitle);
    }
}
