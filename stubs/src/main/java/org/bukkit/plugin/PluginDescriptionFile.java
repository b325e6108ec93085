// Stand-in for the Bukkit API: what a plugin's plugin.yml says (not Bukkit's code).
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads only name, version, main and each command's usage. Bukkit also keeps every other command
 * property, and it rejects a file that lacks name, version or main; here a missing key becomes the
 * text "null".
 */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    /** Each command's name and its usage line. */
    private final Map<String, String> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
    }

    public static PluginDescriptionFile read(URL pluginYml) throws IOException {
        Map<?, ?> yml;
        try (InputStream in = pluginYml.openStream()) {
            yml = new Yaml().load(in);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")),
                String.valueOf(yml.get("version")), String.valueOf(yml.get("main")));
        Object commands = yml.get("commands");
        if (commands instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) commands).entrySet()) {
                Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                description.commands.put(String.valueOf(command.getKey()), usage == null ? "" : usage.toString());
            }
        }
        return description;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, String> getCommands() {
        return commands;
    }
}
