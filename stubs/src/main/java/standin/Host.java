// Stand-in for a Bukkit server's host side: what a test, the start or a person drives (not Bukkit's code).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class Host extends Server {
    /** A server for the folder, with bStats turned off in it as an owner would. */
    public Host(File folder) {
        super(folder);
        File bStats = new File(getPluginsFolder(), "bStats/config.yml");
        try {
            if (!bStats.exists()) {
                bStats.getParentFile().mkdirs();
                Files.writeString(bStats.toPath(), "enabled: false\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads a plugin from its jar or classes folder as a server does, and enables it. */
    public JavaPlugin load(File source) throws ReflectiveOperationException, IOException {
        URL url = source.toURI().toURL();
        PluginDescriptionFile description = PluginDescriptionFile.read(
                new URL(source.isDirectory() ? url + "plugin.yml" : "jar:" + url + "!/plugin.yml"));
        PluginClassLoader loader = new PluginClassLoader(url, this, description, Host.class.getClassLoader());
        description.getCommands().forEach((name, usage) -> commands.put(name.toLowerCase(), new PluginCommand(usage)));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        getPluginManager().addPlugin(description.getName(), plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** Adds Vault with its economy, before the plugins that use it load. */
    public Vault addVault() {
        Vault vault = new Vault(getPluginsFolder());
        getPluginManager().addPlugin("Vault", vault);
        getServicesManager().register(Economy.class, vault);
        return vault;
    }

    public World addWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        return world;
    }

    /** Disables every plugin; their tasks, handlers and commands go with them. */
    public void stop() {
        for (Plugin plugin : getPluginManager().getPlugins()) {
            if (plugin instanceof JavaPlugin) {
                ((JavaPlugin) plugin).setEnabled(false);
            }
            getScheduler().cancelTasks(plugin);
            getPluginManager().removePlugin(plugin.getDescription().getName());
        }
        commands.clear();
    }

    /** A player at 0.5, 64, 0.5 in "world" joins; an operator has every permission. */
    public Player join(String name, boolean op, String... permissions) {
        Player player = new Player(name, op, new Location(getWorld("world"), 0.5, 64, 0.5), permissions);
        call(new PlayerJoinEvent(player));
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            getScheduler().tick();
        }
    }

    public <T extends Event> T call(T event) {
        getPluginManager().callEvent(event);
        return event;
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        return getPluginCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player breaks the block; it becomes air unless a handler cancels. */
    public BlockBreakEvent breakBlock(Player player, Block block) {
        BlockBreakEvent event = call(new BlockBreakEvent(block, player));
        if (!event.isCancelled()) {
            block.setType(Material.AIR);
        }
        return event;
    }

    /** The player clicks a raw slot of the open view. */
    public InventoryClickEvent click(Player player, int rawSlot) {
        return call(new InventoryClickEvent(player.getOpenInventory(), rawSlot, player));
    }

    /** The player puts the item into a slot of the open view; it lands unless the click is cancelled. */
    public InventoryClickEvent put(Player player, int rawSlot, ItemStack item) {
        Inventory top = player.getOpenInventory().getTopInventory();
        InventoryClickEvent event = click(player, rawSlot);
        if (!event.isCancelled()) {
            top.setItem(rawSlot, item);
        }
        return event;
    }

    /** The player types into the open anvil: its output slot gets the left item named with the text. */
    public void type(Player player, String text) {
        Inventory anvil = player.getOpenInventory().getTopInventory();
        ItemStack output = new ItemStack(anvil.getItem(0).getType());
        ItemMeta meta = output.getItemMeta();
        meta.setDisplayName(text);
        output.setItemMeta(meta);
        anvil.setItem(2, output);
    }
}
