// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long wait, period;
    private boolean cancelled;

    /**
     * Returns no task and allows rescheduling, unlike Bukkit.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        wait = delay;
        this.period = period;
        Bukkit.tasks.add(this);
    }

    public void tick() {
        if (!cancelled && --wait < 0) {
            wait = period - 1;
            run();
        }
    }

    public void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }
}
