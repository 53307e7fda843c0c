package com.evnenor.axowarps.manager;

import com.evnenor.axowarps.AxoWarpsPlugin;
import com.evnenor.axowarps.model.Warp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Owns the in-memory warp map keyed by exact name, so "Spawn" and "spawn" are different warps;
 * every change is copied into WarpConfig and written to warps.yml.
 */
public class WarpManager {
    
    private final AxoWarpsPlugin plugin;
    private final ConfigManager configManager;
    private Map<String, Warp> warps;
    
    public WarpManager(AxoWarpsPlugin plugin, ConfigManager configManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.warps = new HashMap<>();
    }
    
    /**
     * Tworzy nowy warp i zapisuje go w konfiguracji
     * @param name Nazwa warpu
     * @param location Lokalizacja warpu
     * @throws IllegalArgumentException jeśli nazwa jest nieprawidłowa lub warp już istnieje
     */
    public void createWarp(String name, Location location) throws IllegalArgumentException {
        // Walidacja nazwy warpu
        if (!isValidWarpName(name)) {
            throw new IllegalArgumentException("Nieprawidłowa nazwa warpu. Używaj tylko liter, cyfr i podkreślników (1-32 znaki)");
        }
        
        // Sprawdzenie duplikatów
        if (warpExists(name)) {
            throw new IllegalArgumentException("Warp o nazwie '" + name + "' już istnieje");
        }
        
        // Znajdź dostępny slot w GUI
        int slot = findNextAvailableSlot();
        
        // Utwórz warp z domyślnymi wartościami
        Warp warp = new Warp(name, location, Material.COMPASS, slot, "&e" + name, new ArrayList<>());
        
        // Dodaj do kolekcji
        warps.put(name, warp);
        
        // Zapisz w konfiguracji
        updateConfigAndSave();
    }
    
    /**
     * Usuwa warp z systemu
     * @param name Nazwa warpu do usunięcia
     * @throws IllegalArgumentException jeśli warp nie istnieje
     */
    public void deleteWarp(String name) throws IllegalArgumentException {
        if (!warpExists(name)) {
            throw new IllegalArgumentException("Warp o nazwie '" + name + "' nie istnieje");
        }
        
        // Usuń z kolekcji
        warps.remove(name);
        
        // Zaktualizuj konfigurację i zapisz
        updateConfigAndSave();
    }
    
    /**
     * Zaktualizuj kolekcję warpów w konfiguracji i zapisz
     */
    private void updateConfigAndSave() {
        // Clearing before copying lets deletions reach the saved file; this requires the
        // WarpConfig map to be mutable.
        configManager.getWarpConfig().getWarps().clear();
        configManager.getWarpConfig().getWarps().putAll(warps);
        configManager.saveWarps();
    }
    
    /**
     * Pobiera warp po nazwie
     * @param name Nazwa warpu
     * @return Warp lub null jeśli nie istnieje
     */
    public Warp getWarp(String name) {
        return warps.get(name);
    }
    
    /**
     * Pobiera wszystkie warpy
     * @return Kolekcja wszystkich warpów
     */
    public Collection<Warp> getAllWarps() {
        // A copy, so callers may iterate while warps are created or deleted.
        return new ArrayList<>(warps.values());
    }
    
    /**
     * Sprawdza czy warp o danej nazwie istnieje
     * @param name Nazwa warpu
     * @return true jeśli warp istnieje
     */
    public boolean warpExists(String name) {
        return warps.containsKey(name);
    }
    
    /**
     * Przeładowuje wszystkie warpy z konfiguracji
     */
    public void reload() {
        try {
            configManager.reloadConfig();
            // Cleared first so warps gone from the file disappear; if the copy below throws, the
            // map stays empty.
            warps.clear();
            warps.putAll(configManager.getWarpConfig().getWarps());
        } catch (Exception e) {
            plugin.getLogger().severe("Błąd podczas przeładowywania WarpManager: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Waliduje nazwę warpu (1-32 znaki, tylko alfanumeryczne i podkreślniki)
     * @param name Nazwa do sprawdzenia
     * @return true jeśli nazwa jest prawidłowa
     */
    private boolean isValidWarpName(String name) {
        // Length is checked before the pattern; e.g. "spawn_1" passes, while "my-warp" and a
        // 33-character name fail.
        if (name == null || name.isEmpty() || name.length() > 32) {
            return false;
        }
        return name.matches("[a-zA-Z0-9_]+");
    }
    
    /**
     * Znajduje następny dostępny slot w GUI
     * @return Numer dostępnego slotu
     */
    private int findNextAvailableSlot() {
        // New warps take the lowest free slot below the GUI size; e.g. slots 0, 1 and 3 used in a
        // 27-slot GUI gives 2. Slots outside that range are ignored.
        int maxSize = configManager.getWarpConfig().getGuiSize();
        boolean[] usedSlots = new boolean[maxSize];
        
        for (Warp warp : warps.values()) {
            int slot = warp.getSlot();
            if (slot >= 0 && slot < maxSize) {
                usedSlots[slot] = true;
            }
        }
        
        // With every slot taken the method returns 0, so the new warp shares slot 0 with another
        // and only one of them shows in the GUI.
        for (int i = 0; i < maxSize; i++) {
            if (!usedSlots[i]) {
                return i;
            }
        }
        
        // Jeśli wszystkie sloty zajęte, zwróć 0 (nadpisze pierwszy item)
        return 0;
    }
}
