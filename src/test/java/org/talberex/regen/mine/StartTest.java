/*
 * Covers the plugin's lifecycle on the test server. At start it checks the files written, the
 * listeners, commands and metrics set up, and the update check. Blocks waiting to regenerate are
 * saved at stop and put back at the next start, and a broken Material.yml makes start fail without
 * touching the data files. It also checks help, version, tab completion, reload and text, the
 * update notice for operators against a local update API named by the regen.updateUrl system
 * property, and money rewards that need Vault from start(true).
 */
package org.talberex.regen.mine;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import standin.UpdateApi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Start, stop, commands at the console and for any player, updates and money. */
class StartTest extends PluginServer {
    @Test
    void startWritesFilesAndRegistersEverything() throws Exception {
        start();
        for (String name : new String[]{"config.yml", "Material.yml", "Regions.yml", "block_data.json"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
        // The plugin must not overwrite the shipped config, so the Block_Regen key is still there
        // after start.
        assertTrue(yml("config.yml").getBoolean("Block_Regen"), "config.yml keeps its keys");
        assertTrue(yml("Material.yml").getBoolean("Materials.DIAMOND_ORE.Enabled"));
        assertConsole(" Regenerate Blocks in Style ");
        assertConsole("Missing Soft Dependencies Vault");
        // bStats keeps its config in a folder beside the plugin's own data folder, and a set
        // serverUuid shows metrics were started.
        assertTrue(yml("../bStats/config.yml").isSet("serverUuid"), "bStats started");
        // The update check runs on a later tick, so its console line appears only after one tick
        // has passed.
        server.tick(1);
        assertConsole("There is not a new update available.");
        assertEquals(List.of("reload"), server.tabComplete(server.getConsoleSender(), "regen rel"));
        Player op = server.join("Op", true);
        op.performCommand("regen menu");
        assertEquals("§e§lRegen Menu", title(op));
        // The Block Gui opens from slot 29 only if the menus' click listeners were registered at
        // start.
        server.click(op, 29);
        assertEquals("§e§lRegen Block Gui", title(op), "the menus' listeners are registered");
        server.click(op, 30);
        assertTrue(op.getOpenInventory().getTopInventory().getItem(10) != null, "the block lists are sorted");
    }

    @Test
    void stopSavesWaitingBlocksAndRestartPutsThemBack() throws Exception {
        start();
        Player op = opWithRegion();
        Block ore = block(5, 65, 5, Material.DIAMOND_ORE);
        // Worked example of a regeneration cycle: broken ore inside the region shows as bedrock
        // after a tick. It is written to block_data.json at stop, and the next start puts it back
        // and logs the message. The second stop then finds nothing waiting and writes an empty
        // JSON array.
        server.breakBlock(op, ore);
        server.tick(1);
        assertEquals(Material.BEDROCK, ore.getType());
        server.stop();
        assertTrue(read("block_data.json").contains("DIAMOND_ORE"));
        start();
        assertEquals(Material.DIAMOND_ORE, server.getWorld("world").getBlockAt(5, 65, 5).getType());
        assertConsole("Regenerated All The Blocks");
        server.stop();
        assertEquals("[]", read("block_data.json"));
        server = null;
    }

    @Test
    void brokenMaterialFileStopsTheStartAndKeepsTheFiles() throws Exception {
        start();
        server.breakBlock(opWithRegion(), block(5, 65, 5, Material.DIAMOND_ORE));
        server.tick(1);
        server.stop();
        String waiting = read("block_data.json");
        // An unclosed flow sequence makes Material.yml unreadable, and start must fail with a
        // RuntimeException without replacing that file or dropping the saved waiting block.
        materials("Materials:\n  DIAMOND_ORE: [\n");
        assertThrows(RuntimeException.class, this::start);
        server.stop();
        assertEquals("Materials:\n  DIAMOND_ORE: [\n", read("Material.yml"));
        assertEquals(waiting, read("block_data.json"));
        server = null;
    }

    @Test
    void helpVersionAndUsage() throws Exception {
        start();
        Player player = server.join("Steve", false, "regen.help");
        player.performCommand("regen");
        // A bare /regen sends exactly these two lines and nothing else.
        assertEquals(List.of("§f§l[§e§lRegen§f§l] Use /regen Help To Know About Plugin", "/regen help"), player.getMessages());
        player.performCommand("regen help");
        assertSaid(player, "§e/regen create [name] : §fCreate New Region");
        player.performCommand("regen version");
        assertSaid(player, "Version : 5.1.1");
    }

    @Test
    void tabCompletesSubcommandsAndRegionNames() throws Exception {
        start();
        Player op = opWithRegion();
        // Completion matches prefixes without regard to case, so "P" gives both pos1 and pos2.
        assertEquals(List.of("pos1", "pos2"), server.tabComplete(op, "regen P"));
        assertEquals(List.of("mine"), server.tabComplete(op, "regen delete m"));
        // For create there is no real value to offer, so a placeholder hint comes back.
        assertEquals(List.of("Enter Name"), server.tabComplete(op, "regen create "));
    }

    @Test
    void reloadReadsHandEditsAndNeedsPermissionExceptAtTheConsole() throws Exception {
        start();
        // Hand edits to the file must survive reload: the new prefix shows up in the reply and is
        // still in config.yml afterwards.
        YamlConfiguration config = yml("config.yml");
        config.set("prefix", "[Mines]");
        config.save(dataFile("config.yml"));
        Player allowed = server.join("Alex", false, "regen.reload");
        allowed.performCommand("regen reload");
        assertSaid(allowed, "[Mines] §aConfig Reloaded");
        assertEquals("[Mines]", yml("config.yml").getString("prefix"));
        YamlConfiguration materials = yml("Material.yml");
        materials.set("Materials.DIAMOND_ORE.Delay", 3);
        materials.save(dataFile("Material.yml"));
        config.set("prefix", "[Pits]");
        config.save(dataFile("config.yml"));
        // The console has no reload permission node to check and is still let through.
        server.dispatchCommand(server.getConsoleSender(), "regen reload");
        assertConsole("[Pits] §aConfig Reloaded");
        assertEquals(3, yml("Material.yml").getInt("Materials.DIAMOND_ORE.Delay"));
        Block ore = block(5, 65, 5, Material.DIAMOND_ORE);
        server.breakBlock(opWithRegion(), ore);
        // Worked example of the reloaded delay: 3 s at 20 ticks a second is 60 ticks, and one more
        // tick lets the regeneration task run.
        server.tick(61);
        assertEquals(Material.DIAMOND_ORE, ore.getType(), "back after the reloaded 3 s");
        Player denied = server.join("Steve", false);
        denied.performCommand("regen reload");
        assertSaid(denied, "§cNo Permission To Perform This Action");
        assertFalse(denied.getMessages().stream().anyMatch(m -> m.contains("Config Reloaded")));
    }

    @Test
    void textTranslatesColourCodes() throws Exception {
        start();
        Player player = server.join("Steve", false);
        // "&a" becomes the green code "§a", so the reply starts with "§ahi".
        player.performCommand("regen text &ahi &lthere");
        assertSaid(player, "§ahi");
    }

    @Test
    void operatorIsToldAboutUpdatesWhenTheCheckerIsOn() throws Exception {
        start();
        Player op = server.join("Op", true);
        Player player = server.join("Steve", false);
        server.tick(1);
        assertEquals("§f§l[§e§lRegen§f§l] §aMine X Farm Regen Is Running On Latest Version", last(op));
        assertTrue(player.getMessages().isEmpty());
        // A local API reporting 6.0.0 stands for a newer release. The finally block points the
        // property back at the shared UPDATES server, so later checks and tests see the current
        // version again.
        try (UpdateApi newer = new UpdateApi("6.0.0")) {
            System.setProperty("regen.updateUrl", newer.url());
            Player op2 = server.join("Op2", true);
            server.tick(1);
            assertEquals("§f§l[§e§lRegen§f§l] §cAn Update For Mine X Farm Regen Is Available ", last(op2));
        } finally {
            System.setProperty("regen.updateUrl", UPDATES.url());
        }
        op.performCommand("regen menu");
        // Slot 33 turns the update checker off and saves it, after which a newly joined operator
        // gets no notice.
        server.click(op, 33);
        assertFalse(yml("config.yml").getBoolean("Update_Checker"));
        Player later = server.join("Op3", true);
        server.tick(1);
        assertTrue(later.getMessages().isEmpty());
    }

    @Test
    void blockBreakPaysTheMoneyRewardThroughVault() throws Exception {
        // Material.yml is written before start so the diamond ore entry carries a reward of 5.
        materials("Materials:\n  DIAMOND_ORE:\n    Enabled: true\n    Delay: 1\n    Money_Reward: 5\n");
        start(true);
        Player op = opWithRegion();
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        // The reward of 5 is deposited to Op's Vault balance and reported as 5.0$.
        assertEquals(5.0, vault.getBalance("Op"));
        assertSaid(op, "§aYou Earned 5.0$");
    }

    @Test
    void withoutVaultMoneyRewardsTurnOff() throws Exception {
        materials("Materials:\n  DIAMOND_ORE:\n    Enabled: true\n    Delay: 1\n    Money_Reward: 5\n");
        start();
        Player op = opWithRegion();
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        assertFalse(op.getMessages().stream().anyMatch(m -> m.contains("You Earned")));
        op.performCommand("regen menu");
        // Without Vault the money reward is switched off, and slot 23 of the menu reports that
        // status.
        assertEquals(List.of("§fStatus: Off"), op.getOpenInventory().getTopInventory().getItem(23).getItemMeta().getLore());
    }
}
