// Stand-in for the Bukkit API: a command with its plugin.yml usage (not Bukkit's code).
package org.bukkit.command;

public class Command {
    private final String usage;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
