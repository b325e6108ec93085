/*
 * Runs the commands set up for a material when called with that material's name and a player. It
 * reads two optional string lists from the material configuration,
 * Materials.<type>.Commands.Console and Materials.<type>.Commands.Player, and replaces %player% in
 * each entry with the player's name. All console commands are dispatched before any player
 * commands.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Commands extends GEvent {

    public Commands(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    public void onCommands(String type, Player player) {
        // A missing list is skipped, so a material may have console commands, player commands,
        // both or neither.
        if(material.getList("Materials."+type+".Commands.Console") != null){
            List<String> cmdlist = (List<String>) material.getList("Materials."+type+".Commands.Console");
            for(String str : cmdlist){
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),str.replace("%player%",player.getName()));
            }
        }
        if(material.getList("Materials."+type+".Commands.Player") != null){
            List<String> cmdlist = (List<String>) material.getList("Materials."+type+".Commands.Player");
            for(String str : cmdlist){
                // These run with the player as sender, so they are limited to what that player may
                // run.
                Bukkit.dispatchCommand(player,str.replace("%player%",player.getName()));
            }
        }
    }
}
