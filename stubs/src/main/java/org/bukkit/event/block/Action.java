// Stand-in for the Bukkit API: how a player interacts (not Bukkit's code).
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, PHYSICAL
}
