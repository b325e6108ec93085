package org.talberex.regen.mine;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;
import standin.UpdateApi;
import standin.Vault;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the plugin as a server does: the stand-in server loads it from target/classes into a
 * fresh folder, so each start has fresh statics. The local update API answers 5.1.1.
 */
abstract class PluginServer {
    static final UpdateApi UPDATES;

    static {
        try {
            UPDATES = new UpdateApi("5.1.1");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("regen.updateUrl", UPDATES.url());
    }

    @TempDir
    File folder;
    Host server;
    Vault vault;

    @AfterEach
    void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts a server on the folder with the plugin enabled; Vault too when asked. */
    Host start(boolean withVault) throws Exception {
        server = new Host(folder);
        if (withVault) {
            vault = server.addVault();
        }
        server.load(new File("target/classes"));
        return server;
    }

    Host start() throws Exception {
        return start(false);
    }

    Host restart() throws Exception {
        server.stop();
        return start();
    }

    File dataFile(String name) {
        return new File(folder, "plugins/Regen/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(dataFile(name).toPath());
    }

    /** Writes Material.yml before the start, as an owner edits it. */
    void materials(String yaml) throws IOException {
        dataFile("Material.yml").getParentFile().mkdirs();
        Files.writeString(dataFile("Material.yml").toPath(), yaml);
    }

    YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(dataFile(name));
    }

    /** An operator who marks and creates region "mine" from 0,60,0 to 10,70,10. */
    Player opWithRegion() {
        Player op = server.join("Op", true);
        op.setLocation(new Location(server.getWorld("world"), 0, 60, 0));
        op.performCommand("regen pos1");
        op.setLocation(new Location(server.getWorld("world"), 10, 70, 10));
        op.performCommand("regen pos2");
        op.performCommand("regen create mine");
        return op;
    }

    Block block(int x, int y, int z, Material type) {
        Block block = server.getWorld("world").getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    static ItemStack item(Material type) {
        return new ItemStack(type, 1);
    }

    static String last(Player player) {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    static void assertSaid(Player player, String text) {
        assertTrue(player.getMessages().stream().anyMatch(m -> m.contains(text)), () -> "no '" + text + "' in " + player.getMessages());
    }

    void assertConsole(String text) {
        assertTrue(server.console.stream().anyMatch(m -> m.contains(text)), () -> "no '" + text + "' in " + server.console);
    }

    /** Title of the player's open view, or null. */
    static String title(Player player) {
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTitle();
    }
}
