/*
 * Base listener that holds the state shared by the region and material features. That state is the
 * two YAML configurations with their files, plus static maps of region name to Cuboid and of
 * enabled materials, and the static wand positions. It cancels farmland trampling by entities and
 * by players when Farm_Protect is on. Regions are created from two positions and then written to
 * the region YAML and saved. Deleting a region overwrites its entries with -100 markers, which
 * regionregister skips when loading. materialregister rebuilds the material map from the Materials
 * section.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

/**
 * Instance fields belong to each object, but regions, materialmap, Mpos1 and Mpos2 are static, so
 * every GEvent and subclass instance sees the same values.
 */
public class GEvent implements Listener {
    Mine mine;

    /**
     * Keyed by region name; putting a name that is already present replaces its cuboid.
     */
    static HashMap<String,Cuboid> regions = new HashMap<>();

    YamlConfiguration region;
            YamlConfiguration material;
            File Mfile;
            File file;
            /**
             * Only membership matters here; every stored value is the string On.
             */
            static HashMap<Material,String> materialmap = new HashMap<>();
    Plugin plugin;
    /**
     * Set by the pos1 and pos2 commands and null until then. Being static, one pair is shared by
     * all players.
     */
    static Location Mpos1;
    static Location Mpos2;
    public GEvent(Mine mine, YamlConfiguration region,YamlConfiguration material,File file,File Mfile, Plugin plugin) {
        this.mine=mine;
        this.region=region;
        this.material=material;
        this.file=file;
        this.Mfile=Mfile;
        this.plugin=plugin;

  }

  @EventHandler
    public void onEntityInteract(EntityInteractEvent event) {
        if (mine.getConfig().getBoolean("Farm_Protect")){
      Block block = event.getBlock();
      // The null check covers events that carry no block.
      if (block != null && (block.getType() == Material.FARMLAND))  {

          event.setCancelled(true);

      }
  }}

  @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event ) {
        if (mine.getConfig().getBoolean("Farm_Protect")){

        // PHYSICAL is the action fired when a block is stepped on, so right-clicks on farmland
        // still go through.
        if (event.getAction() == Action.PHYSICAL
                && event.getClickedBlock().getType() == Material.FARMLAND) {
            event.setCancelled(true);}
  }
}
    /**
     * Reloads only the plugin's main config; the region and material YAML stay as they are in
     * memory.
     */
    public void reload(Player player){
        if(player.hasPermission("regen.reload")) {
            plugin.reloadConfig();
            mine.getLogger().info(ChatColor.GREEN+"Regen Plugin Reloaded");
            player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.GREEN + "Regen Plugin Reloaded");
        }else{player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.RED + "No Permission regen.reload");}
}


/**
 * Adds the region only if both positions are in the same world and fewer than 10 regions exist.
 * Reusing an existing name replaces that region but still needs room under the limit. Every region
 * in the map is then rewritten to the YAML and saved, even when nothing was added.
 */
public void Regcreate(String name, Location pos1, Location pos2,Player player) {

        // Worlds are compared by reference, not by name.
        if (pos1.getWorld() == pos2.getWorld()) {
            if (regions.size() < 10){
            regions.put(name, new Cuboid(pos1, pos2));
            player.sendMessage(mine.getConfig().getString("prefix") + " Region " + name + " has been successfully created");}
            else {
                player.sendMessage(mine.getConfig().getString("prefix") + " Region Limit Reached Buy Premium Plugin For Unlimited Regions");
            }
        } else {
            player.sendMessage(mine.getConfig().getString("prefix") + " Pos1 and Pos2 Are in Different Worlds");
        }
      for(String names : regions.keySet()) {
          region.set("Regions." + names + ".world", regions.get(names).worldName);
          region.set("Regions."+names+".x1", regions.get(names).x1);
          region.set("Regions."+names+".x2", regions.get(names).x2);
          region.set("Regions."+names+".y1", regions.get(names).y1);
          region.set("Regions."+names+".y2", regions.get(names).y2);
          region.set("Regions."+names+".z1", regions.get(names).z1);
          region.set("Regions."+names+".z2", regions.get(names).z2);
          }
      // A failed save is rethrown as an unchecked exception to the command caller.
      try {region.save(file);} catch (IOException e) {
          throw new RuntimeException(e);
      }
    }
    /**
     * Loads saved regions into the static map, skipping entries whose y1 is -100, the marker
     * Regdelete writes. The size test lets loading fill the map to 11 entries, while Regcreate
     * stops adding at 10.
     */
    public void regionregister(YamlConfiguration region) {

        try {
            if (region.contains("Regions.")) {
                for (String key : region.getConfigurationSection("Regions").getKeys(false)) {
                    if (region.getInt("Regions." + key + ".y1") != -100) {

                        String world = region.getString("Regions." + key + ".world");
                        int x1 = region.getInt("Regions." + key + ".x1");
                        int x2 = region.getInt("Regions." + key + ".x2");
                        int y1 = region.getInt("Regions." + key + ".y1");
                        int y2 = region.getInt("Regions." + key + ".y2");
                        int z1 = region.getInt("Regions." + key + ".z1");
                        int z2 = region.getInt("Regions." + key + ".z2");
                        // assert runs only when the JVM has assertions enabled; otherwise a
                        // missing world name passes on unchecked.
                        assert world != null;
                        if (regions.size() < 11) {regions.put(key, new Cuboid(Bukkit.getWorld(world), x1, y1, z1, x2, y2, z2));}
                        else{
                            mine.getLogger().info("Max Regions Reached Ignoring Further Regions");
                        }

                            // The file is saved once for each loaded entry, and nothing in the
                            // loop changes region, so each save writes the same content.
                            region.save(file);

                    }
                }
                Bukkit.getConsoleSender().sendMessage("&eRegions loaded correctly");
            } else {
                mine.getLogger().info("Regions Not Found In Regions.yml");
            }
        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("&4Error: &eLoading regions");
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list of the names, so changing the list does not change the map.
     */
    public static List<String> getregions(){
        return new ArrayList<>(regions.keySet());
    }


    /**
     * Removes the region from memory and marks it deleted in the YAML by setting world to "world"
     * and every coordinate to -100. The success message is sent whether or not the name existed.
     */
    public void Regdelete(String names,Player player){

            regions.remove(names);
            player.sendMessage(mine.getConfig().getString("prefix") + " Region " + names + " has been successfully deleted");
            region.set("Regions." + names + ".world", "world");
            region.set("Regions." + names + ".x1", -100);
            region.set("Regions." + names + ".x2", -100);
            region.set("Regions." + names + ".y1", -100);
            region.set("Regions." + names + ".y2", -100);
            region.set("Regions." + names + ".z1", -100);
            region.set("Regions." + names + ".z2", -100);
            try {
                region.save(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

    }
    /**
     * Clears materialmap and refills it with each key under Materials that names a Material; keys
     * that match no Material are skipped. If the Materials section is absent, the map is left as
     * it was.
     */
    public void materialregister(YamlConfiguration material) {
        try {
            if (material.contains("Materials.")) {
                materialmap.clear();

                for (String key : material.getConfigurationSection("Materials").getKeys(false)) {
                    if (Material.getMaterial(key) != null) {
                        materialmap.put(Material.getMaterial(key),"On");
                    }
                }Bukkit.getConsoleSender().sendMessage("&eRegions loaded correctly");

            } else { mine.getLogger().info("Regions Not Found In Regions.yml");}

        } catch (Exception e) {
            Bukkit.getConsoleSender().sendMessage("&4Error: &eLoading regions");
            e.printStackTrace();
            // If an exception occurs, the in-memory material config is written back to Mfile.
            try {
                material.save(Mfile);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }

        }
    }

}
