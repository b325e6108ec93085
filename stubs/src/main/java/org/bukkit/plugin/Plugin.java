// Stand-in for the Bukkit API: a plugin as other code sees it (not Bukkit's code).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    void reloadConfig();
}
