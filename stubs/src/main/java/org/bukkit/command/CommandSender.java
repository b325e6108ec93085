// Stand-in for the Bukkit API: whoever runs a command (not Bukkit's code).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
