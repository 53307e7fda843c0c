// Stand-in for Bukkit's org.bukkit.scheduler.BukkitRunnable: a task that the stand-in Server runs by ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private long wait;
    private long period;
    private boolean cancelled;

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.wait = delay;
        this.period = period;
        plugin.getServer().tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /** One server tick: runs the task when it is due, and tells whether it stays scheduled. */
    public boolean tick() {
        if (!cancelled && wait-- <= 0) {
            wait = period - 1;
            run();
        }
        return !cancelled;
    }
}
