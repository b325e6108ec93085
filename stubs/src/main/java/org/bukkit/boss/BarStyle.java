// Stand-in for the Bukkit API: boss bar styles (not Bukkit's code).
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
