// Stand-in for the Bukkit API: the enchantments the plugin names (not Bukkit's code).
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment LUCK = new Enchantment();
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment();

    private Enchantment() {
    }
}
