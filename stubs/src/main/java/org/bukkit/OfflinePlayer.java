// Stand-in for the Bukkit API: a player known to the server (not Bukkit's code).
package org.bukkit;

public interface OfflinePlayer {
    String getName();
}
