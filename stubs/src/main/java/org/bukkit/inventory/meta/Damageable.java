// Stand-in for the Bukkit API: the wear of an item (not Bukkit's code).
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
    int getDamage();

    void setDamage(int damage);
}
