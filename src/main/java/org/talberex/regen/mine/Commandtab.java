/*
 * Tab completion for the plugin's command. The first argument is completed from the fixed
 * subcommand names; the second gets a placeholder hint for create and the existing region names
 * for delete.
 */
package org.talberex.regen.mine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class Commandtab implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 1) {
            // copyPartialMatches keeps the options that start with what has been typed, so "re"
            // offers reload only.
            return StringUtil.copyPartialMatches(args[0],Arrays.asList("create","delete","menu","reload","wand","help","pos1","pos2","version"),new ArrayList<>());
        }else if(args.length == 2) {
            if(args[0].equals("create")){
                return StringUtil.copyPartialMatches(args[1],Arrays.asList("Enter Name"),new ArrayList<>());
            }else if(args[0].equals("delete")){
                return StringUtil.copyPartialMatches(args[1],GEvent.getregions(),new ArrayList<>());
            }
        }
        // Any other argument position or subcommand gets null, which leaves completion to Bukkit's
        // default.
        return null;
    }
}
