package com.evnenor.axowarps.model;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A named teleport point with the item, slot, name and lore that show it in the warp GUI.
 */
public class Warp {
    
    private final String name;
    private final Location location;
    private final Material itemType;
    private final int slot;
    private final String displayName;
    private final List<String> lore;
    
    public Warp(String name, Location location, Material itemType, int slot,
                String displayName, List<String> lore) {
        this.name = name;
        this.location = location;
        this.itemType = itemType;
        this.slot = slot;
        this.displayName = displayName;
        this.lore = lore;
    }
    
    // Getters
    public String getName() { return name; }
    public Location getLocation() { return location; }
    public Material getItemType() { return itemType; }
    public int getSlot() { return slot; }
    public String getDisplayName() { return displayName; }
    public List<String> getLore() { return lore; }
    
    /**
     * Sprawdza czy warp ma nazwę, lokalizację w istniejącym świecie i przedmiot
     * @return true jeśli warp jest prawidłowy
     */
    public boolean isValid() {
        // The slot is not checked; one outside the GUI only hides the warp there.
        return name != null && !name.isEmpty()
            && location != null && location.getWorld() != null
            && itemType != null;
    }
    
    /**
     * Tworzy przedmiot warpu do GUI
     * @return Przedmiot z kolorową nazwą i opisem
     */
    public ItemStack createGuiItem() {
        ItemStack item = new ItemStack(itemType);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
        
        List<String> coloredLore = new ArrayList<>();
        for (String line : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        meta.setLore(coloredLore);
        
        // The meta is a copy, so it must be set back on the item.
        item.setItemMeta(meta);
        return item;
    }
}
