package org.talberex.regen.mine;

import org.bukkit.ChatColor;

public class ColorSupport {
    /**
     * Turns '&' colour codes into '§' ones, so "&ahi" becomes "§ahi".
     */
    public static String translateColorCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
