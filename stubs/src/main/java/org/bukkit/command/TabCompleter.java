// Stand-in for the Bukkit API: completes a command's arguments (not Bukkit's code).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
