// Stand-in for the Bukkit API: the base of a plugin's main class (not Bukkit's code).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final PluginClassLoader loader;
    private final File dataFolder;
    private final Logger logger;
    private FileConfiguration config;
    private boolean enabled;

    /** Knows its server, description, folder and logger from the loader that loads it. */
    protected JavaPlugin() {
        loader = (PluginClassLoader) getClass().getClassLoader();
        loader.plugin = this;
        String name = loader.description.getName();
        dataFolder = new File(loader.server.getPluginsFolder(), name);
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                loader.server.log("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Gives null if called before the main class's constructor has set loader.plugin, and throws
     * ClassCastException for a class that no PluginClassLoader loaded. Bukkit throws
     * IllegalStateException and IllegalArgumentException in those cases.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> mainClass) {
        return mainClass.cast(((PluginClassLoader) mainClass.getClassLoader()).plugin);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Enables or disables the plugin, calling onEnable or onDisable. */
    public void setEnabled(boolean enable) {
        if (enable != enabled) {
            enabled = enable;
            if (enable) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return loader.description;
    }

    public Server getServer() {
        return loader.server;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Returns the server's command of that name whichever plugin declared it, whereas Bukkit
     * returns null for a command owned by another plugin.
     */
    public PluginCommand getCommand(String name) {
        return loader.server.getPluginCommand(name);
    }

    /** config.yml from the data folder, with the jar's copy as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        URL defaults = loader.findResource("config.yml");
        if (defaults != null) {
            try (Reader reader = new InputStreamReader(defaults.openStream(), StandardCharsets.UTF_8)) {
                YamlConfiguration jarConfig = YamlConfiguration.loadConfiguration(reader);
                for (String key : jarConfig.getKeys(false)) {
                    config.addDefault(key, jarConfig.get(key));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) {
            saveResource("config.yml", false);
        }
    }

    /** Copies the jar's resource into the data folder, keeping an existing file unless replace. */
    public void saveResource(String resourcePath, boolean replace) {
        URL resource = loader.findResource(resourcePath);
        if (resource == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        }
        File out = new File(dataFolder, resourcePath);
        // An existing file is kept silently here; Bukkit logs a warning that it could not save the
        // resource.
        if (out.exists() && !replace) {
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
