/*
 * Tests the teleport countdown started by a menu click: its timing, the teleport, and cancellation
 * by moving or by disabling the plugin. Each test starts with the menu open and warp far in slot
 * 0.
 */
package com.evnenor.axowarps.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnenor.axowarps.PluginTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TeleportListenersTest extends PluginTest {
    
    private static final String CANCELLED = "[player] §cTeleportacja anulowana - poruszyłeś się!\n";
    
    @BeforeEach
    void openMenu() throws Exception {
        write("warps.yml", "far:\n  world: world\n  x: 10\n  y: 64\n  z: 10\n");
        start();
        run("/warp");
    }
    
    @Test
    void clickOnWarpCountsDownEachSecondThenTeleports() {
        StringBuilder countdown = new StringBuilder("[player] (inventory closed)\nclick 0: cancelled\n");
        // Titles 5 down to 1 come within the first five seconds; the teleport and the final title
        // come in the sixth.
        for (int time = 5; time >= 1; time--) {
            countdown.append("[player] (title) §e§lTeleportacja | §7Zostaniesz przeniesiony za §e" + time + "§7s\n");
        }
        assertEquals(countdown.toString(), run("click 0", "wait 5"));
        assertEquals("[player] (teleport) world 10.0 64.0 10.0\n"
            + "[player] (title) §a§lTeleportacja | §7Zostałeś przeniesiony!\n", run("wait 1"));
    }
    
    @Test
    void clickOnEmptySlotOrOutsideMenuStartsNothing() {
        // Slot 5 is empty and 40 lies past the menu, so only the cancelled clicks are printed.
        assertEquals("click 5: cancelled\nclick 40: cancelled\n", run("click 5", "click 40", "wait 6"));
    }
    
    @Test
    void disablingPluginCancelsCountdown() {
        run("click 0");
        assertFalse(run("stop", "wait 6").contains("(teleport)"));
    }
    
    @Test
    void taskCancelsOnNextRunAfterMoveWithinBlock() {
        run("click 0", "wait 1");
        // This move stays in block 0 64 0, so the move listener ignores it; the countdown still
        // cancels on its next run.
        assertEquals(CANCELLED, run("move 0.5 64 0.5", "wait 6"));
    }
    
    @Test
    void moveIntoAnotherBlockCancelsAtOnceButSmallMoveDoesNot() {
        run("click 0", "wait 1");
        assertEquals(CANCELLED, run("move 1.5 64 0"));
        assertEquals("", run("wait 6"));
        
        // A 0.05 move within block 1 lets the second countdown reach the teleport.
        run("/warp", "click 0", "wait 1", "move 1.55 64 0");
        assertTrue(run("wait 5").contains("(teleport) world 10.0 64.0 10.0"));
    }
}
