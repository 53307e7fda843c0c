/*
 * Reads config.yml into GUI and cooldown settings and warps.yml into Warp objects, and packs both
 * into one WarpConfig, which each loadConfig call replaces. Warps that fail to load are left out
 * of that map, but their names are kept in skippedWarps. This lets saveWarps rebuild warps.yml
 * from the in-memory map without erasing those entries. loadConfig must run before getWarpConfig
 * or saveWarps is used, since warpConfig is null until then. WarpManager writes its warps into the
 * map from getWarpConfig().getWarps() and then calls saveWarps.
 */
package com.evnenor.axowarps.manager;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.model.Warp;
import com.evnenor.axowarps.model.WarpConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
    
    private final AxoWarpsPlugin plugin;
    private WarpConfig warpConfig;
    private File warpsFile;
    private FileConfiguration warpsConfig;
    /**
     * Holds the names found in warps.yml that did not load. loadWarps replaces the set each time,
     * and saveWarps removes any name that now has a loaded warp.
     */
    private Set<String> skippedWarps = new HashSet<>();
    
    public ConfigManager(AxoWarpsPlugin plugin) {
        this.plugin = plugin;
        this.warpsFile = new File(plugin.getDataFolder(), "warps.yml");
    }
    
    public void loadConfig() {
        // saveDefaultConfig writes the bundled config.yml only when the file is missing.
        // reloadConfig then rereads the file from disk, so edits take effect on reload.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        
        FileConfiguration config = plugin.getConfig();
        
        int guiSize = config.getInt("gui.size", 27);
        // A chest inventory needs whole rows of 9, from 1 to 6 rows. For example, 30 gives 30 % 9
        // = 3 and 63 is over 54, so both fall back to 27.
        if (guiSize % 9 != 0 || guiSize < 9 || guiSize > 54) {
            plugin.getLogger().warning("Nieprawidłowy rozmiar GUI: " + guiSize + ". Używam domyślnego: 27");
            guiSize = 27;
        }
        
        String guiTitle = config.getString("gui.title", "&6&lWarpy");
        int cooldownSeconds = config.getInt("cooldown.seconds", 5);
        
        String countdownTitle = config.getString("cooldown.countdown.title", "&e&lTeleportacja");
        // The {time} token is stored as written here. Nothing in this class replaces it.
        String countdownSubtitle = config.getString("cooldown.countdown.subtitle", "&7Zostaniesz przeniesiony za &e{time}&7s");
        String completeTitle = config.getString("cooldown.complete.title", "&a&lTeleportacja");
        String completeSubtitle = config.getString("cooldown.complete.subtitle", "&7Zostałeś przeniesiony!");
        
        // This must run before loadWarps, because it sets warpsConfig, the source that loadWarps
        // reads.
        loadWarpsFile();
        
        Map<String, Warp> warps = loadWarps();
        
        this.warpConfig = new WarpConfig(
            guiSize, guiTitle, cooldownSeconds,
            countdownTitle, countdownSubtitle,
            completeTitle, completeSubtitle,
            warps
        );
    }
    
    private void loadWarpsFile() {
        try {
            if (!warpsFile.exists()) {
                // On first run an empty warps.yml is created so that later saves have a file. If
                // that fails, an empty in-memory configuration is used instead, and loading goes
                // on with no warps.
                plugin.getDataFolder().mkdirs();
                warpsFile.createNewFile();
            }
            warpsConfig = YamlConfiguration.loadConfiguration(warpsFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Nie można utworzyć pliku warps.yml: " + e.getMessage());
            e.printStackTrace();
            warpsConfig = new YamlConfiguration();
        }
    }
    
    private Map<String, Warp> loadWarps() {
        Map<String, Warp> warps = new HashMap<>();
        
        if (warpsConfig == null) {
            return warps;
        }
        
        // Each top-level key is taken as one warp name, with its fields in the nested section.
        for (String warpName : warpsConfig.getKeys(false)) {
            try {
                ConfigurationSection warpSection = warpsConfig.getConfigurationSection(warpName);
                if (warpSection == null) {
                    plugin.getLogger().warning("Nie można załadować sekcji dla warpu: " + warpName);
                    continue;
                }
                
                Warp warp = loadWarp(warpName, warpSection);
                // A warp is kept only if loadWarp returns one and its own isValid check passes.
                if (warp != null && warp.isValid()) {
                    warps.put(warpName, warp);
                } else {
                    plugin.getLogger().warning("Pominięto nieprawidłowy warp: " + warpName);
                }
            } catch (Exception e) {
                plugin.getLogger().warning("Błąd podczas ładowania warpu " + warpName + ": " + e.getMessage());
            }
        }
        
        // Skipped names are all top-level keys minus the loaded ones. For example, keys {spawn,
        // nether, shop} with nether's world not loaded give skippedWarps {nether}.
        skippedWarps = new HashSet<>(warpsConfig.getKeys(false));
        skippedWarps.removeAll(warps.keySet());
        return warps;
    }
    
    private Warp loadWarp(String name, ConfigurationSection section) {
        if (section == null) {
            return null;
        }
        
        String worldName = section.getString("world");
        if (worldName == null) {
            plugin.getLogger().warning("Brak nazwy świata dla warpu " + name);
            return null;
        }
        
        // Bukkit.getWorld returns null for a world that is not loaded now, so a warp in a world
        // loaded later stays skipped until the next reload.
        World world = Bukkit.getWorld(worldName);
        if (world == null) {
            plugin.getLogger().warning("Świat " + worldName + " nie istnieje dla warpu " + name);
            return null;
        }
        
        // Missing coordinates default to 0, 64, 0. Yaw and pitch are read as doubles and narrowed
        // to float.
        double x = section.getDouble("x", 0.0);
        double y = section.getDouble("y", 64.0);
        double z = section.getDouble("z", 0.0);
        float yaw = (float) section.getDouble("yaw", 0.0);
        float pitch = (float) section.getDouble("pitch", 0.0);
        
        Location location = new Location(world, x, y, z, yaw, pitch);
        
        String itemName = section.getString("item", "COMPASS");
        Material itemType;
        try {
            // The name is upper-cased so "compass" matches COMPASS. Any name that is not an exact
            // Material constant falls back to COMPASS with a warning.
            itemType = Material.valueOf(itemName.toUpperCase());
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Nieprawidłowy materiał " + itemName + " dla warpu " + name + ". Używam COMPASS");
            itemType = Material.COMPASS;
        }
        
        // The slot is not range-checked here. WarpGUI leaves out any slot outside its inventory
        // size, and a missing value puts the warp in slot 0.
        int slot = section.getInt("slot", 0);
        String displayName = section.getString("display-name", "&e" + name);
        // getStringList returns an empty list when the key is absent, so lore is never null.
        List<String> lore = section.getStringList("lore");
        
        return new Warp(name, location, itemType, slot, displayName, lore);
    }
    
    /**
     * Only warps.yml is written. config.yml is never saved by this class.
     */
    public void saveConfig() {
        saveWarps();
    }
    
    public void saveWarps() {
        try {
            if (warpsConfig == null) {
                warpsConfig = new YamlConfiguration();
            }
            
            // warps.yml is rebuilt from the in-memory map; a warp skipped on load, e.g. for an
            // unloaded world, stays in the file unless a warp of the same name replaces it.
            skippedWarps.removeAll(warpConfig.getWarps().keySet());
            // The keys are copied because set(key, null) changes the section during iteration.
            // Every key not in skippedWarps is cleared, so deleted warps disappear from the file.
            for (String key : new ArrayList<>(warpsConfig.getKeys(false))) {
                if (!skippedWarps.contains(key)) {
                    warpsConfig.set(key, null);
                }
            }
            
            for (Map.Entry<String, Warp> entry : warpConfig.getWarps().entrySet()) {
                String warpName = entry.getKey();
                Warp warp = entry.getValue();
                Location loc = warp.getLocation();
                
                // A warp with no world is not written. Its key was already cleared above, so it
                // drops out of warps.yml.
                if (loc.getWorld() == null) {
                    plugin.getLogger().warning("Pomijam zapis warpu " + warpName + " - świat jest null");
                    continue;
                }
                
                warpsConfig.set(warpName + ".world", loc.getWorld().getName());
                warpsConfig.set(warpName + ".x", loc.getX());
                warpsConfig.set(warpName + ".y", loc.getY());
                warpsConfig.set(warpName + ".z", loc.getZ());
                warpsConfig.set(warpName + ".yaw", loc.getYaw());
                warpsConfig.set(warpName + ".pitch", loc.getPitch());
                
                warpsConfig.set(warpName + ".item", warp.getItemType().name());
                warpsConfig.set(warpName + ".slot", warp.getSlot());
                warpsConfig.set(warpName + ".display-name", warp.getDisplayName());
                
                // Empty lore is not written. Reading it back gives an empty list, so the loaded
                // warp comes out the same.
                if (!warp.getLore().isEmpty()) {
                    warpsConfig.set(warpName + ".lore", warp.getLore());
                }
            }
            
            // The whole file is rewritten. On IOException the error is only logged and the
            // in-memory warps stay as they were.
            warpsConfig.save(warpsFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Nie można zapisać pliku warps.yml: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * This only writes the bundled config.yml if it is absent. Nothing is reloaded.
     */
    public void createDefaultConfig() {
        plugin.saveDefaultConfig();
    }
    
    /**
     * warpConfig is assigned only at the end of loadConfig, so if an exception is caught here the
     * earlier WarpConfig stays in place, or it stays null on a first load.
     */
    public void reloadConfig() {
        try {
            loadConfig();
        } catch (Exception e) {
            plugin.getLogger().severe("Błąd podczas przeładowywania konfiguracji: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the live object, not a copy. WarpManager clears and refills its warp map directly
     * before saving.
     */
    public WarpConfig getWarpConfig() {
        return warpConfig;
    }
}
