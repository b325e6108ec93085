/*
 * Adds a material entry to Material.yml in the plugin data folder by reading the whole file with
 * SnakeYAML, inserting into the map and writing it all back. It then records the material in the
 * inherited materialmap and has a Blockmenu re-sort the material config.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class ADD extends GEvent implements Listener {

    public ADD(Mine mine , YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine , region,material,file,Mfile,plugin);
    }

    public void onAdd(Material mat , Player player) {

        Yaml yaml = new Yaml();
        File inputFile = new File(plugin.getDataFolder(), "Material.yml");
        Map<String, Object> data = null;
        try (FileInputStream input = new FileInputStream(inputFile)) {
            data = yaml.load(input);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // This expects a top-level Materials map, and an empty file loads as null. Putting a name
        // that already exists replaces its settings with the new empty map.
        Map<String, Object> materials = (Map<String, Object>) data.get("Materials");
        Map<String, Object> block = new LinkedHashMap<>();
        materials.put(mat.toString().toUpperCase(), block);

        try (Writer writer = new FileWriter(inputFile, false)) {
            yaml.dump(data, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        materialmap.put(mat,"hey");
        Blockmenu bb = new Blockmenu(mine,region,material,file,Mfile,plugin);
        bb.sorting(material);
    }
}
