/*
 * Defines helpers for mine regeneration: a lookup of whether a block type is a key of the shared
 * static `materialmap` inherited from `GEvent`, and a per-use wear step for the player's main-hand
 * tool. Both read state but keep none of their own. The constructor only forwards its arguments to
 * `GEvent`.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Materials extends GEvent {
    public Materials(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    /**
     * Returns true as soon as a key of `materialmap` equals `mat`, and false after scanning every
     * key. `Material` is an enum, so `==` is an identity check. An empty map gives false.
     */
    public static boolean blockcheck(Material mat) {
        for (Material materials : materialmap.keySet()) {
            if (materials == mat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one point of damage to the main-hand item when its type is in the tool list. Once the
     * damage has reached the type's maximum, the item is replaced with air instead. Example with
     * a maximum of 59: damage 58 becomes 59, and the next call removes the item.
     */
    public void durability(Player player) {
        // The list is rebuilt on every call. It holds each wooden, stone, iron, golden, diamond
        // and netherite tool plus shears, and no entry repeats.
        List<Material> tools = new ArrayList<>();
        tools.add(Material.WOODEN_AXE);
        tools.add(Material.WOODEN_PICKAXE);
        tools.add(Material.WOODEN_SWORD);
        tools.add(Material.WOODEN_SHOVEL);
        tools.add(Material.WOODEN_HOE);
        tools.add(Material.SHEARS);
        tools.add(Material.STONE_AXE);
        tools.add(Material.STONE_PICKAXE);
        tools.add(Material.STONE_SWORD);
        tools.add(Material.STONE_SHOVEL);
        tools.add(Material.STONE_HOE);
        tools.add(Material.IRON_AXE);
        tools.add(Material.IRON_PICKAXE);
        tools.add(Material.IRON_SWORD);
        tools.add(Material.IRON_SHOVEL);
        tools.add(Material.IRON_HOE);
        tools.add(Material.GOLDEN_AXE);
        tools.add(Material.GOLDEN_PICKAXE);
        tools.add(Material.GOLDEN_SWORD);
        tools.add(Material.GOLDEN_SHOVEL);
        tools.add(Material.GOLDEN_HOE);
        tools.add(Material.DIAMOND_AXE);
        tools.add(Material.DIAMOND_PICKAXE);
        tools.add(Material.DIAMOND_SWORD);
        tools.add(Material.DIAMOND_SHOVEL);
        tools.add(Material.DIAMOND_HOE);
        tools.add(Material.NETHERITE_AXE);
        tools.add(Material.NETHERITE_PICKAXE);
        tools.add(Material.NETHERITE_SWORD);
        tools.add(Material.NETHERITE_SHOVEL);
        tools.add(Material.NETHERITE_HOE);
        // Entries are distinct, so at most one tool matches the held item's type and damage is
        // added at most once per call. A held item of any other type is left untouched.
        for (Material tool : tools) {
            if (player.getInventory().getItemInMainHand().getType() == tool) {
                // The maximum comes from the item type, not the stack. For example, a wooden
                // pickaxe reports 59.
                int maxDurability = player.getInventory().getItemInMainHand().getType().getMaxDurability();
                ItemMeta damageMeta = player.getInventory().getItemInMainHand().getItemMeta();
                // If the meta is not `Damageable`, nothing changes and the loop simply runs out.
                if (damageMeta instanceof Damageable) {
                    int damage = ((Damageable) damageMeta).getDamage();
                    // The item is removed only when damage has already reached the maximum. So an
                    // item that is one point short first gets its last point, and it disappears on
                    // the following call.
                    if (damage < maxDurability) {
                        ((Damageable) damageMeta).setDamage(damage + 1);
                        // `getItemMeta` hands back a copy in Bukkit, so the new damage only
                        // reaches the held item once the meta is written back here.
                        player.getInventory().getItemInMainHand().setItemMeta(damageMeta);
                    } else {
                        // Replacing the stack with air is how a worn-out tool is removed from the
                        // hand.
                        player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                    }

                }
            }
        }
    }
}
