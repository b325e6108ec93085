// Stand-in for the Bukkit API: something that happened on the server, which a handler may cancel (not Bukkit's code).
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
