// Stand-in for the Bukkit API: the server's state, commands and console (not Bukkit's code).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    protected final File folder;
    protected final Map<String, World> worlds = new LinkedHashMap<>();
    protected final Map<String, PluginCommand> commands = new HashMap<>();
    /** Every line the console printed or was sent, and the boss bars created, for the host to read. */
    public final List<String> console = new ArrayList<>();
    public final List<BossBar> bossBars = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            log(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder) {
        this.folder = folder;
        worlds.put("world", new World("world"));
        Bukkit.setServer(this);
    }

    public synchronized void log(String line) {
        console.add(line);
        System.out.println(line);
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public CommandSender getConsoleSender() {
        return consoleSender;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a registered command, or tells the sender it is unknown. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // The command is looked up only by its lowercased name in this map; unlike Bukkit's
        // command map, aliases and plugin-prefixed names such as plugin:command are not resolved.
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command \"" + words[0] + "\". Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
