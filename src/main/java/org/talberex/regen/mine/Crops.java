/*
 * Tells whether a material is one of five crop blocks: potatoes, carrots, wheat, beetroots or
 * nether wart.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Crops extends GEvent {

    public Crops(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    /**
     * The list uses the block names, such as POTATOES, so the item forms, such as POTATO, return
     * false. Each call builds the list again.
     */
    public static boolean cropcheck(Material material) {
        List<Material> cropList = new ArrayList<>();
        cropList.add(Material.getMaterial("POTATOES"));
        cropList.add(Material.getMaterial("CARROTS"));
        cropList.add(Material.getMaterial("WHEAT"));
        cropList.add(Material.getMaterial("BEETROOTS"));
        cropList.add(Material.getMaterial("NETHER_WART"));
        for (Material crop : cropList) {
            // Material is an enum, so == compares the constants directly.
            if (material == crop) {
                return true;
            }
        }
        return false;
    }
}
