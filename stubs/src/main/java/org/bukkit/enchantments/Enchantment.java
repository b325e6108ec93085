// Stand-in for the Bukkit API: the enchantments the plugin names (not Bukkit's code).
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment LUCK = new Enchantment("luck_of_the_sea");
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment("fortune");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
