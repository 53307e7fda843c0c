/*
 * Checks the first start of the plugin and the fallback for a bad GUI size.
 */
package com.evnenor.axowarps;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AxoWarpsPluginTest extends PluginTest {
    
    @Test
    void enablingWritesDefaultFilesAndWarpWithoutWarpsSaysSo() throws Exception {
        start();
        assertTrue(file("config.yml").isFile());
        assertTrue(file("warps.yml").isFile());
        assertTrue(run("/warp").contains("Brak dostępnych warpów!"));
    }
    
    @Test
    void guiSizeOfNoWholeRowsFallsBackTo27() throws Exception {
        // 30 is not a multiple of 9, so the menu has 27 slots (0-26); last, at slot 28, falls
        // outside and is not shown, while first, with no slot, appears at 0.
        write("config.yml", "gui:\n  size: 30\n");
        write("warps.yml", "last:\n  world: world\n  slot: 28\nfirst:\n  world: world\n");
        assertTrue(start().contains("[WARNING] [AxoWarps] Nieprawidłowy rozmiar GUI: 30. Używam domyślnego: 27"));
        String menu = run("/warp");
        assertTrue(menu.contains("0: COMPASS §efirst"));
        assertFalse(menu.contains("last"));
    }
}
