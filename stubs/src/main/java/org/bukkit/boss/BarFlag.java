// Stand-in for the Bukkit API: boss bar flags, named by the plugin only (not Bukkit's code).
package org.bukkit.boss;

public enum BarFlag {
}
