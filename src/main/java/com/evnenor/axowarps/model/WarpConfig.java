/*
 * Holds the plugin's settings for the warp menu and the teleport titles, plus the warps keyed by
 * name. One constructor fills built-in defaults with an empty map, and the other takes every value
 * explicitly; in both, the warp map is never null. The title strings keep '&' colour codes, which
 * TeleportTask translates when it shows them.
 */
package com.evnenor.axowarps.model;

import java.util.HashMap;
import java.util.Map;

public class WarpConfig {
    
    private final int guiSize;
    private final String guiTitle;
    private final int cooldownSeconds;
    private final String countdownTitle;
    private final String countdownSubtitle;
    private final String completeTitle;
    private final String completeSubtitle;
    /**
     * This is the only non-final field, and getWarps returns this same map, so changes made
     * through it are seen by every holder of this config.
     */
    private Map<String, Warp> warps;
    
    public WarpConfig() {
        // Defaults
        this.guiSize = 27;
        this.guiTitle = "&6&lWarpy";
        this.cooldownSeconds = 5;
        this.countdownTitle = "&e&lTeleportacja";
        // The {time} placeholder is replaced with the remaining seconds on each countdown run.
        this.countdownSubtitle = "&7Zostaniesz przeniesiony za &e{time}&7s";
        this.completeTitle = "&a&lTeleportacja";
        this.completeSubtitle = "&7Zostałeś przeniesiony!";
        this.warps = new HashMap<>();
    }
    
    public WarpConfig(int guiSize, String guiTitle, int cooldownSeconds, 
                     String countdownTitle, String countdownSubtitle, 
                     String completeTitle, String completeSubtitle,
                     Map<String, Warp> warps) {
        this.guiSize = guiSize;
        this.guiTitle = guiTitle;
        this.cooldownSeconds = cooldownSeconds;
        this.countdownTitle = countdownTitle;
        this.countdownSubtitle = countdownSubtitle;
        this.completeTitle = completeTitle;
        this.completeSubtitle = completeSubtitle;
        // A null map becomes an empty one, so callers can iterate the warps without a null check.
        this.warps = warps != null ? warps : new HashMap<>();
    }
    
    // Getters
    public int getGuiSize() { return guiSize; }
    public String getGuiTitle() { return guiTitle; }
    public int getCooldownSeconds() { return cooldownSeconds; }
    public String getCountdownTitle() { return countdownTitle; }
    public String getCountdownSubtitle() { return countdownSubtitle; }
    public String getCompleteTitle() { return completeTitle; }
    public String getCompleteSubtitle() { return completeSubtitle; }
    public Map<String, Warp> getWarps() { return warps; }
}
