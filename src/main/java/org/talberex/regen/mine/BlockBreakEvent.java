/*
 * Handles block breaks inside regen regions while Block_Regen is on. It reloads the material
 * settings, then refuses breaks of blocks that are not enabled, fail the custom-item check or are
 * unripe crops. For allowed breaks it grants drops, XP, special drops, commands, tool wear and
 * money. The broken spot becomes a placeholder block on the next tick and the replacement block
 * after the configured delay, with a Data record kept in mine.dataList meanwhile. Missing or
 * unknown Replace_Block and Delay_Block entries get defaults and are written back to Mfile before
 * use.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.Ageable;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class BlockBreakEvent extends GEvent implements Listener {
    /**
     * Field initialisers run only after the superclass constructor returns, so this reads file as
     * that constructor left it.
     */
    YamlConfiguration region = YamlConfiguration.loadConfiguration(file);

    Plugin plugin;
    /**
     * Replaced on every break inside a region by the result of mine.reloadmaterials(), so the
     * checks below read the freshest settings.
     */
    YamlConfiguration material;
    public BlockBreakEvent(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
        this.plugin = plugin;
        this.material = material;
    }
    @EventHandler
    public void blockbreak(org.bukkit.event.block.BlockBreakEvent event){
            if(mine.getConfig().getBoolean("Block_Regen")) {
                Player p = event.getPlayer();
                // Each cuboid that contains the block runs the whole sequence, so a block inside
                // two overlapping cuboids is processed once per cuboid. The continue statements
                // below only move on to the next cuboid.
                for (Cuboid cuboid : regions.values()) {
                    if (cuboid.contains(event.getBlock().getLocation())) {
                        try {
                            // A read or parse failure of Mfile is rethrown unchecked, which ends
                            // this handler without cancelling the break.
                            material.load(Mfile);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        } catch (InvalidConfigurationException e) {
                            throw new RuntimeException(e);
                        }
                        material = mine.reloadmaterials();
                        // Three gates in order: the type must pass Materials.blockcheck, be
                        // Enabled in its Materials section, and pass Drops.customitem for this
                        // player. Failing any of them cancels the break, so the block stays.
                        if (Materials.blockcheck(event.getBlock().getType())) {
                            if (material.getBoolean("Materials." + event.getBlock().getType().toString() + ".Enabled")) {
                                if (Drops.customitem(event.getBlock().getType().toString(), event.getPlayer(), material)) {
                                    if (Crops.cropcheck(event.getBlock().getType())) {
                                        Ageable age = (Ageable) event.getBlock().getBlockData();
                                        // An unripe crop is kept by cancelling the break.
                                        // Returning here also skips any remaining cuboids.
                                        if (age.getAge() != age.getMaximumAge()) {
                                            event.setCancelled(true);
                                            return;
                                        }
                                    }
                                    String type = event.getBlock().getType().toString();
                                    // A missing or unknown Replace_Block becomes the broken type
                                    // itself, and a missing or unknown Delay_Block becomes
                                    // BEDROCK. Each default is saved to Mfile at once, which keeps
                                    // mat and dmat below non-null.
                                    if(material.get("Materials."+type+".Replace_Block")==null) {
                                        material.set("Materials." + type + ".Replace_Block", type);
                                        mine.saveyml(material, Mfile);
                                    }

                                    //Deciding replacement block.
                                    if (Material.getMaterial(material.getString("Materials." + type + ".Replace_Block")) == null) {
                                        material.set("Materials." + type + ".Replace_Block", type);
                                        mine.saveyml(material, Mfile);
                                    }
                                    if (material.get("Materials." + type + ".Delay_Block") == null) {
                                        material.set("Materials." + type + ".Delay_Block", Material.BEDROCK.toString());
                                        mine.saveyml(material, Mfile);
                                    }
                                    if (Material.getMaterial(material.getString("Materials." + type + ".Delay_Block")) == null) {
                                        material.set("Materials." + type + ".Delay_Block", Material.BEDROCK.toString());
                                        mine.saveyml(material, Mfile);
                                    }

                                    Material mat = Material.getMaterial(material.getString("Materials." + type + ".Replace_Block"));
                                    Material dmat = Material.getMaterial(material.getString("Materials." + type + ".Delay_Block"));

                                    //Drops

                                    List<?> list = Arrays.asList(event.getBlock().getDrops().toArray());
                                    // natural is the block's first default drop, or null when it
                                    // drops nothing. It is passed to Drops.drop together with the
                                    // type.
                                    ItemStack natural = null;
                                    if (!list.isEmpty()) natural = (ItemStack) list.get(0);
                                    Drops drops = new Drops(mine, region, material, file, Mfile, plugin);
                                    //Item Drops Are Happening
                                    if (material.get("Materials." + type + ".Amount") != null) {
                                        // An Amount of 0 turns item drops off. Otherwise drop2inv
                                        // tries the player's inventory, and only when it returns
                                        // false is the item dropped at the block. drop is called
                                        // separately for the check and for the dropped item.
                                        if (material.getInt("Materials." + type + ".Amount") != 0) {
                                        if(!drops.drop2inv(p, drops.drop(Material.getMaterial(type), natural, p))) {
                                            if (drops.drop(Material.getMaterial(type), natural, p) != null)
                                                p.getWorld().dropItemNaturally(event.getBlock().getLocation(), drops.drop(Material.getMaterial(type), natural, p));
                                        }
                                    }
                                    }
                                    //XP Drops.
                                    if (material.get("Materials." + type + ".XP") != null) {
                                        if (material.getInt("Materials." + type + ".XP") != 0) {
                                            drops.xpdrop(p, type, event);
                                        }
                                    }
                                    //SPl_Drops
                                    if (material.get("Materials." + type + ".Spl_Drops.Amount")!=null){
                                        if(material.getInt("Materials." + type + ".Spl_Drops.Amount")!=0){
                                            Spl_Drops splDrops = new Spl_Drops(mine,region,material,file,Mfile,plugin);
                                            ItemStack splDrop = splDrops.spldrop(p,Material.getMaterial(type));
                                            if(splDrop!=null)
                                            p.getWorld().dropItemNaturally(event.getBlock().getLocation(),splDrop);
                                        }
                                    }
                                    //Commands
                                    Commands commands = new Commands(mine,region,material,file,Mfile,plugin);
                                    commands.onCommands(type,p);

                                    //Durability
                                    drops.durability(p,type);
                                    //Money.
                                    Money money = new Money(mine, region, material, file, Mfile, plugin);
                                    money.money(p,type);

                                    //Changing block to Delay Block
                                    Material delayBlock = Delaymatcheck(dmat);
                                    Location location = event.getBlock().getLocation();
                                    Data data = new Data(location, mat);
                                    // A 0-tick delay runs on the next server tick, after the break
                                    // has already turned the block to air. A type set inside the
                                    // handler would be overwritten by the break. The Data entry
                                    // marks the spot as waiting to regenerate.
                                    Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                event.getBlock().setType(Objects.requireNonNull(delayBlock));

                                        mine.dataList.add(data);
                                    }, 0L);

                                    // Setting to ReplaceBlock
                                    if(!Crops.cropcheck(Material.getMaterial(type))){
                                        // Delay is given in seconds and scheduled in ticks at 20
                                        // per second, so Delay 5 restores the block after 100
                                        // ticks. Non-crop types stop here.
                                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                            event.getBlock().setType(Objects.requireNonNull(mat));
                                            mine.dataList.remove(data);
                                        }, material.getLong("Materials." + type + ".Delay") * 20L);
                                        continue;
                                    }
                                    // Reached only when the broken type is a crop. If the
                                    // replacement is a crop too, it returns at its starting age
                                    // when Regen_As_Seed is true. Otherwise, one tick after the
                                    // replacement, it is set fully grown: Delay 5 gives 100 and
                                    // then 101 ticks.
                                    if (Crops.cropcheck(mat)) {
                                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                            event.getBlock().setType(Objects.requireNonNull(mat));
                                            mine.dataList.remove(data);
                                        }, material.getLong("Materials." + type + ".Delay") * 20L);

                                        if (mine.getConfig().getBoolean("Regen_As_Seed")) continue;
                                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                            Ageable age = (Ageable) mat.createBlockData();
                                            age.setAge(age.getMaximumAge());
                                            mine.dataList.remove(data);

                                            event.getPlayer().getWorld().getBlockAt(event.getBlock().getLocation()).setBlockData(age);
                                        }, material.getLong("Materials." + type + ".Delay") * 20L + 1L);
                                    } else {
                                        // A crop whose replacement block is not a crop is simply
                                        // set back after the delay.
                                        Bukkit.getScheduler().runTaskLater(plugin, () -> {
                                            event.getBlock().setType(Objects.requireNonNull(mat));
                                            mine.dataList.remove(data);
                                        }, material.getLong("Materials." + type + ".Delay") * 20L);
                                    }
                                } else {
                                    event.setCancelled(true);
                                }
                            } else {
                                event.setCancelled(true);
                            }
                        } else {
                            event.setCancelled(true);
                        }
                    }
                }

        }
    }
    /**
     * Scans materialmap and stops at the first key equal to dmat, or at once if the material
     * config has a Materials section for dmat. If that section is Enabled it returns BEDROCK,
     * otherwise dmat. This keeps the placeholder from passing the Enabled check in blockbreak
     * itself. With an empty map, dmat comes back unchanged.
     */
    public Material Delaymatcheck(Material dmat){

        for(Material materials : materialmap.keySet()) {
            if (materials == dmat || material.contains("Materials."+dmat)) {
                if (material.getBoolean("Materials." + dmat + ".Enabled")) {
                    dmat = Material.BEDROCK;
                }
                return dmat;
            }
        }
        return dmat;
    }

}
