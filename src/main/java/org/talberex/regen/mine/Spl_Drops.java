package org.talberex.regen.mine;

import java.io.File;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Works out the special drop for a broken block of a given material, using the Spl_Drops settings
 * in the material YAML.
 */
public class Spl_Drops extends GEvent{
    /**
     * A single pending hide task is kept per instance, so a newer drop cancels the previous one's
     * scheduled removal and hides the previous bar at once.
     */
    BukkitTask task = null;
    BossBar bar = null;
    public Spl_Drops(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }
    /**
     * Returns the item to drop into the world. It returns null when the drop is disabled, has no
     * Drop, fails the chance roll, or was already put into the inventory because Drop_To_Inv is
     * true; what does not fit there is dropped at the player.
     */
    public ItemStack spldrop(Player player, Material mat) {
        // The key is the material name as passed, so crops must be passed in block form (POTATOES,
        // CARROTS, BEETROOTS) to match what the menu writes.
        if (material.getBoolean("Materials." + mat.toString() + ".Spl_Drops.Enabled")) {
            String type = mat.toString();
            ItemStack splDrop = null;
            ItemMeta meta = null;
            int amount = 1;
            int multi = 1;

            // If Drop is not an exact Material name, there is no special drop.
            if (material.getString("Materials." + type + ".Spl_Drops.Drop") != null && Material.getMaterial(material.getString("Materials." + type + ".Spl_Drops.Drop")) != null) {
                 splDrop = new ItemStack(Objects.requireNonNull(Material.getMaterial(Objects.requireNonNull(material.getString("Materials." + type + ".Spl_Drops.Drop")))), amount);
                  meta = splDrop.getItemMeta();
            }
            if(splDrop != null) {
                if (material.get("Materials." + type + ".Spl_Drops.Amount") != null) {
                    // multi is always 1, so the amount equals the configured value: Amount 5 gives
                    // a stack of 5.
                    amount = material.getInt("Materials." + type + ".Spl_Drops.Amount") * multi;
                    splDrop.setAmount(amount);
                }
                if (material.getString("Materials." + type + ".Spl_Drops.Drop_Name") != null) {
                    String str = ColorSupport.translateColorCodes(material.getString("Materials." + type + ".Spl_Drops.Drop_Name"));
                    meta.setDisplayName(str);
                }
                // An empty or missing lore list leaves the item's lore unchanged.
                if (!material.getStringList("Materials." + type + ".Spl_Drops.Drop_Lore").isEmpty()) {
                    meta.setLore(material.getStringList("Materials." + type + ".Spl_Drops.Drop_Lore"));
                }
                splDrop.setItemMeta(meta);
                // A missing Chance reads as 0.0, so the drop never fires.
                if (Math.random() < material.getDouble("Materials." + type + ".Spl_Drops.Chance")) {
                    final BossBar bossBar = Bukkit.createBossBar("Received  Special  Drop", BarColor.YELLOW, BarStyle.SOLID);
                    bossBar.addPlayer(player);
                    if(task!=null){
                        task.cancel();
                        bar.removeAll();
                    }
                    bar = bossBar;
                    // The bar is removed after 20 ticks, which is about one second at 20 ticks per
                    // second.
                    task = Bukkit.getScheduler().runTaskLater(plugin, () -> { bossBar.removePlayer(player); }, 20);
                    // Drop_To_Inv comes from the main plugin config, not from the material YAML.
                    if(!mine.getConfig().getBoolean("Drop_To_Inv")){
                        if(splDrop != null){
                            return splDrop;
                        }
                    }
                    else{
                        player.getInventory().addItem(splDrop).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                    }
                }
            }
        }
        return null;
    }
}
