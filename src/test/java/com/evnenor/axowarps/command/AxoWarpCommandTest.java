/*
 * Drives /axowarp through typed lines and checks both the chat replies and what is saved, reading
 * warps.yml back with YamlConfiguration. The player is an operator unless a test drops it.
 */
package com.evnenor.axowarps.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnenor.axowarps.PluginTest;

import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class AxoWarpCommandTest extends PluginTest {
    
    @Test
    void createSavesWarpWherePlayerStandsInLowestFreeSlot() throws Exception {
        // Slots 0 and 2 are taken, so the new warp should get 1, the lowest free one.
        write("warps.yml", "a:\n  world: world\n  slot: 0\nc:\n  world: world\n  slot: 2\n");
        start();
        // The player starts at 0 64 0; this sets the spot the warp copies.
        run("move 3.5 70 -4");
        assertEquals("[player] §aUtworzono warp 'spawn'!\n", run("/axowarp create spawn"));
        YamlConfiguration warps = YamlConfiguration.loadConfiguration(file("warps.yml"));
        assertEquals("world", warps.getString("spawn.world"));
        assertEquals(3.5, warps.getDouble("spawn.x", 0));
        assertEquals(70, warps.getDouble("spawn.y", 0));
        assertEquals(-4, warps.getDouble("spawn.z", 0));
        assertEquals(1, warps.getInt("spawn.slot", -1));
        
        assertEquals("[player] §cWarp o nazwie 'spawn' już istnieje\n", run("/axowarp create spawn"));
        // The hyphen makes the name invalid; only the start of the reply is compared.
        assertTrue(run("/axowarp create my-warp").startsWith("[player] §cNieprawidłowa nazwa warpu."));
        // Neither refused create changed the file.
        assertEquals(Set.of("a", "c", "spawn"), YamlConfiguration.loadConfiguration(file("warps.yml")).getKeys(false));
    }
    
    @Test
    void deleteRemovesWarpFromFileKeepsWarpOfUnloadedWorldAndRefusesUnknownName() throws Exception {
        // nether's world is not loaded, so it is skipped on load, yet after deleting spawn it must
        // still be in the file.
        write("warps.yml", "spawn:\n  world: world\nshop:\n  world: world\nnether:\n  world: world_nether\n");
        start();
        assertEquals("[console] §aUsunięto warp 'spawn'!\n", run("console /axowarp delete spawn"));
        assertEquals(Set.of("shop", "nether"), YamlConfiguration.loadConfiguration(file("warps.yml")).getKeys(false));
        assertEquals("[console] §cWarp o nazwie 'spawn' nie istnieje\n", run("console /axowarp delete spawn"));
    }
    
    @Test
    void reloadPicksUpWarpAddedOnDisk() throws Exception {
        start();
        // Written after start, so only reload can bring shop into the menu.
        write("warps.yml", "shop:\n  world: world\n");
        run("/axowarp reload");
        assertTrue(run("/warp").contains("0: COMPASS §eshop"));
    }
    
    @Test
    void tabCompletesSubcommandsThenWarpNamesAfterDelete() throws Exception {
        write("warps.yml", "spawn:\n  world: world\nmine:\n  world: world\nshop:\n  world: world\n");
        start();
        assertEquals("[delete]\n", run("tab /axowarp de"));
        String names = run("tab /axowarp delete s");
        assertTrue(names.contains("spawn") && names.contains("shop") && !names.contains("mine"));
        // spawn and shop both start with s, but names complete only after delete.
        assertEquals("[]\n", run("tab /axowarp create s"));
    }
    
    @Test
    void refusesWithoutPermissionAndCreateFromConsole() throws Exception {
        start();
        assertEquals("[console] §cTylko gracze mogą używać tej komendy!\n", run("console /axowarp create spawn"));
        // remove is no subcommand, so the usage lines come back.
        assertTrue(run("/axowarp remove spawn").startsWith("[player] §e/axowarp create <nazwa>"));
        server.player.setOp(false);
        assertEquals("[player] §cNie masz uprawnień do zarządzania warpami!\n", run("/axowarp create spawn"));
        // The default warps.yml is empty, and no refused command wrote to it.
        assertEquals(0, file("warps.yml").length());
    }
}
