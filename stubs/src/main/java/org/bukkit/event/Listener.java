// Stand-in for the Bukkit API: a class with event handlers (not Bukkit's code).
package org.bukkit.event;

public interface Listener {
}
