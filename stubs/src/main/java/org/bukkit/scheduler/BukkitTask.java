// Stand-in for the Bukkit API: a scheduled task (not Bukkit's code).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    final Plugin plugin;
    final Runnable task;
    final long dueTick;
    final boolean async;
    boolean cancelled;

    BukkitTask(Plugin plugin, Runnable task, long dueTick, boolean async) {
        this.plugin = plugin;
        this.task = task;
        this.dueTick = dueTick;
        this.async = async;
    }

    public void cancel() {
        cancelled = true;
    }
}
