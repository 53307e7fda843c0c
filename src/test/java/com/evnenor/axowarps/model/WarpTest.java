/*
 * Checks how warps.yml entries become menu items, including the defaults and the load warnings.
 */
package com.evnenor.axowarps.model;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnenor.axowarps.PluginTest;

import org.junit.jupiter.api.Test;

class WarpTest extends PluginTest {
    
    @Test
    void warpOpensMenuWithEachWarpItemAtItsSlot() throws Exception {
        write("config.yml", "gui:\n  title: '&cMenu'\n");
        // 'a & b' keeps its & since a space follows it; shop, with no item or display name, gets
        // COMPASS and §e with its name.
        write("warps.yml", "spawn:\n  world: world\n  item: ENDER_PEARL\n  slot: 4\n"
            + "  display-name: '&bSpawn'\n  lore: ['&7Start', 'a & b']\nshop:\n  world: world\n  slot: 9\n");
        start();
        assertTrue(run("/warp").contains("(inventory) §cMenu\n"
            + "  4: ENDER_PEARL §bSpawn [§7Start, a & b]\n"
            + "  9: COMPASS §eshop []\n"));
    }
    
    @Test
    void loadingSkipsUnloadedWorldsAndReadsItemNames() throws Exception {
        // Lower-case diamond still reads as DIAMOND; NO_SUCH_ITEM falls back to COMPASS with a
        // warning; nether's world is not loaded, so it is left out.
        write("warps.yml", "nether:\n  world: world_nether\n  slot: 1\n"
            + "gem:\n  world: world\n  item: diamond\n  slot: 2\n"
            + "odd:\n  world: world\n  item: NO_SUCH_ITEM\n  slot: 3\n");
        String log = start();
        assertTrue(log.contains("Świat world_nether nie istnieje dla warpu nether"));
        assertTrue(log.contains("Nieprawidłowy materiał NO_SUCH_ITEM dla warpu odd. Używam COMPASS"));
        String menu = run("/warp");
        assertFalse(menu.contains("nether"));
        assertTrue(menu.contains("2: DIAMOND §egem"));
        assertTrue(menu.contains("3: COMPASS §eodd"));
    }
}
