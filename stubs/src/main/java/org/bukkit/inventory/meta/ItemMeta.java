// Stand-in for the Bukkit API: an item's name, lore, model data and enchantments (not Bukkit's code).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta {
    /** The name, or "" when none is set. */
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    void setCustomModelData(Integer data);

    boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

    /** The level, or 0 when the enchantment is absent. */
    int getEnchantLevel(Enchantment enchantment);
}
