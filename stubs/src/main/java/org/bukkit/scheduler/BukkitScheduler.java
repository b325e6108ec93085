// Stand-in for the Bukkit API: tasks that wait for the ticks the host advances (not Bukkit's code).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /** Runs after the delay in ticks; a delay of 0 runs on the next tick. */
    public synchronized BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), false);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    /** Runs on its own thread on the next tick; the tick waits for it to end. */
    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + 1, true);
        tasks.add(scheduled);
        return scheduled;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Advances one tick and runs the tasks now due, in the order they were scheduled. */
    public void tick() {
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (BukkitTask task : tasks) {
                if (task.dueTick <= currentTick) {
                    due.add(task);
                }
            }
            tasks.removeAll(due);
        }
        for (BukkitTask task : due) {
            if (task.cancelled) {
                continue;
            }
            if (task.async) {
                Thread thread = new Thread(task.task, "async task");
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } else {
                task.task.run();
            }
        }
    }
}
