// Stand-in for Bukkit's org.bukkit.Material: a few item types.
package org.bukkit;

public enum Material {
    COMPASS, DIAMOND, ENDER_PEARL, GRASS_BLOCK
}
