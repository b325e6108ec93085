// Stand-in for the Bukkit server: loads one plugin's classes from its jar or classes folder (not Bukkit's code).
package org.bukkit.plugin.java;

import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {
    final Server server;
    final PluginDescriptionFile description;
    JavaPlugin plugin;

    public PluginClassLoader(URL source, Server server, PluginDescriptionFile description, ClassLoader parent) {
        super(new URL[]{source}, parent);
        this.server = server;
        this.description = description;
    }

    /** The plugin's own classes come from its source first, so each load starts with fresh statics. */
    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(name);
        if (loaded == null && findResource(name.replace('.', '/') + ".class") != null) {
            loaded = findClass(name);
        }
        if (loaded == null) {
            return super.loadClass(name, resolve);
        }
        if (resolve) {
            resolveClass(loaded);
        }
        return loaded;
    }
}
