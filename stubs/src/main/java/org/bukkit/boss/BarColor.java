// Stand-in for the Bukkit API: boss bar colours (not Bukkit's code).
package org.bukkit.boss;

public enum BarColor {
    YELLOW
}
