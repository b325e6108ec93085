/*
 * Tests the chest menus and anvil prompts purely by slot number: click opens a view or toggles a
 * setting, type fills the anvil's text, and a click on slot 2, the anvil result, submits it. Each
 * check then rereads config.yml or Material.yml from disk and inspects the open view's title and
 * item lore. A change only passes if it was saved and the right menu reopened with the new value.
 * The default DIAMOND_ORE entry, seen through its asserted values, has XP 3, Amount 1, Delay 10
 * and Delay_Block BEDROCK.
 */
package org.talberex.regen.mine;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The chest menus and anvil prompts behind /regen menu, driven as a player clicks and types. */
class MenuTest extends PluginServer {
    /**
     * Titles include '§' formatting codes and are compared exactly.
     */
    static final String MAIN = "§e§lRegen Menu";
    static final String EDIT = "§e§lRegen Block Edit Menu";

    /** An operator with the main menu open. */
    Player menu() {
        Player op = server.join("Op", true);
        op.performCommand("regen menu");
        return op;
    }

    /** An operator with DIAMOND_ORE's edit menu open: main menu, blocks, ores, the ore. */
    Player edit() {
        // Slot 29 opens the block menu, slot 20 the ore category, and slot 16 is DIAMOND_ORE in
        // that list. The title check stops a test early if the path lands elsewhere.
        Player op = menu();
        server.click(op, 29);
        server.click(op, 20);
        server.click(op, 16);
        assertEquals(EDIT, title(op));
        return op;
    }

    /** Clicks the slot, types into the anvil it opens and submits. */
    void prompt(Player player, int slot, String text) {
        // Slot 2 is the anvil's result slot, so clicking it submits the typed text.
        server.click(player, slot);
        server.type(player, text);
        server.click(player, 2);
    }

    static ItemStack slot(Player player, int slot) {
        // Reads the top inventory, which is the menu, not the player's own items.
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }

    static List<String> lore(Player player, int slot) {
        return slot(player, slot).getItemMeta().getLore();
    }

    /** A key of DIAMOND_ORE in Material.yml, as text. */
    String ore(String key) {
        // Reloads the file on each call, so it sees the latest save. getString gives numbers and
        // booleans as text, hence comparisons with "3" or "false".
        return yml("Material.yml").getString("Materials.DIAMOND_ORE." + key);
    }

    @Test
    void mainMenuTogglesSaveAndReopenAndButtonsWork() throws Exception {
        start();
        Player op = menu();
        assertEquals(MAIN, title(op));
        // slots and keys are parallel arrays, so slot 13 pairs with Block_Regen and so on.
        int[] slots = {13, 23, 31, 15, 14, 32, 33};
        String[] keys = {"Block_Regen", "Mine4Money", "Drop_To_Inv", "Regen_As_Seed", "Farm_Protect", "Fortune", "Update_Checker"};
        for (int i = 0; i < slots.length; i++) {
            // The state is read from the lore before the click, so the test holds whatever the
            // defaults are. It then expects the flipped value on disk and the main menu reopened
            // with the flipped lore.
            boolean on = lore(op, slots[i]).get(0).endsWith("On");
            server.click(op, slots[i]);
            assertEquals(!on, yml("config.yml").getBoolean(keys[i]), keys[i]);
            assertEquals(MAIN, title(op));
            assertTrue(lore(op, slots[i]).get(0).endsWith(on ? "Off" : "On"), keys[i]);
        }
        // Slot 22 hands out the wand into hotbar slot 0, 20 reloads, and 44 closes the view,
        // leaving no title.
        server.click(op, 22);
        assertEquals("§eREGEN WAND", op.getInventory().getItem(0).getItemMeta().getDisplayName());
        assertEquals(Material.STONE_AXE, op.getInventory().getItem(0).getType());
        assertSaid(op, "§aYou Received Regen Wand");
        server.click(op, 20);
        assertSaid(op, "§aRegen Plugin Reloaded");
        server.click(op, 44);
        assertNull(title(op));
    }

    @Test
    void prefixPromptSavesColouredPrefixUsedByLaterMessages() throws Exception {
        start();
        Player op = menu();
        server.click(op, 11);
        assertEquals("Enter your prefix.", title(op));
        server.type(op, "&a[Mine]");
        server.click(op, 2);
        // The prefix is stored with '&' already turned into '§'. Later messages are the prefix, a
        // space, then the text.
        assertEquals("§a[Mine]", yml("config.yml").getString("prefix"));
        assertEquals(MAIN, title(op));
        assertEquals(List.of("§fCurrent : §a[Mine]"), lore(op, 11));
        server.click(op, 22);
        assertEquals("§a[Mine] §aYou Received Regen Wand", last(op));
    }

    @Test
    void blockMenusLeadToEachCategoryAndABlocksEditMenuAndBack() throws Exception {
        // Only two blocks are configured; the category lists still start with COAL_ORE and the
        // like, so each first entry comes from the category, not from Material.yml.
        materials("Materials:\n  DIAMOND_ORE:\n    Enabled: true\n  STONE:\n    Enabled: true\n");
        start();
        Player op = menu();
        int[] categories = {20, 22, 24, 30, 32};
        Material[] first = {Material.COAL_ORE, Material.OAK_WOOD, Material.COAL_BLOCK, Material.WHEAT, Material.STONE};
        for (int i = 0; i < categories.length; i++) {
            server.click(op, 29);
            assertEquals("§e§lRegen Block Gui", title(op));
            server.click(op, categories[i]);
            assertEquals("§eRegen Edit Gui", title(op));
            assertEquals(first[i], slot(op, 10).getType());
            assertEquals(List.of("§fClick To Edit"), lore(op, 10));
            // Slot 54 lies past the last slot of a six-row chest, in the player's own inventory.
            // The console check after the loop catches a listener throwing on that click; slot 53
            // then leads back to the main menu.
            server.click(op, 54);
            server.click(op, 53);
            assertEquals(MAIN, title(op));
        }
        // "Could not pass event" is the line Bukkit logs when a listener throws; the supplier
        // prints the console only on failure.
        assertTrue(server.console.stream().noneMatch(m -> m.contains("Could not pass event")), server.console::toString);
        server.click(op, 29);
        server.click(op, 20);
        server.click(op, 16);
        assertEquals(EDIT, title(op));
        // Slot 45 of the edit menu shows the block being edited.
        assertEquals(Material.DIAMOND_ORE, slot(op, 45).getType());
        // Going back from the edit menu lands on the block menu, not the category list.
        server.click(op, 53);
        assertEquals("§e§lRegen Block Gui", title(op));
        server.click(op, 53);
        assertEquals(MAIN, title(op));
    }

    @Test
    void blockEditMenuStoresEachSetting() throws Exception {
        start();
        Player op = edit();
        // Each row is slot, typed value, key. The lore's first line must end in a space and the
        // value, so "7" entered at slot 11 shows as "... 7".
        String[][] edits = {{"11", "7", "XP"}, {"13", "4", "Amount"}, {"15", "30", "Delay"}, {"37", "2", "Extra_Tool_Damage"},
                {"43", "5", "Money_Reward"}, {"25", "DIAMOND_PICKAXE", "Req_Tool"}};
        for (String[] e : edits) {
            int slot = Integer.parseInt(e[0]);
            prompt(op, slot, e[1]);
            assertEquals(e[1], ore(e[2]), e[2]);
            assertEquals(EDIT, title(op));
            assertTrue(lore(op, slot).get(0).endsWith(" " + e[1]), e[2] + " " + lore(op, slot));
        }
        // Slot 39 appends to Commands.Player, so two prompts give two entries with '&' translated;
        // slot 41 fills Commands.Console, where %player% is stored as typed.
        prompt(op, 39, "say &ahi");
        prompt(op, 39, "spawn");
        prompt(op, 41, "give %player% diamond");
        YamlConfiguration yml = yml("Material.yml");
        assertEquals(List.of("say §ahi", "spawn"), yml.getStringList("Materials.DIAMOND_ORE.Commands.Player"));
        assertEquals(List.of("give %player% diamond"), yml.getStringList("Materials.DIAMOND_ORE.Commands.Console"));
        assertEquals(List.of("say §ahi", "spawn"), lore(op, 39));
        // Slot 19 toggles Enabled; off shows as RED_WOOL with "Status : Off".
        server.click(op, 19);
        assertEquals("false", ore("Enabled"));
        assertEquals(Material.RED_WOOL, slot(op, 19).getType());
        assertEquals(List.of("§fStatus : Off"), lore(op, 19));
        server.click(op, 33);
        assertEquals("Suggest In Discord", last(op));
        server.click(op, 53);
        assertEquals("§e§lRegen Block Gui", title(op));
    }

    /** From the edit menu's slot, a typed name, then an item in slot 23 confirmed, each set the key; 36 goes back. */
    void blockChoiceMenu(int editSlot, String title, String key, Material typed, Material put) throws Exception {
        start();
        Player op = edit();
        server.click(op, editSlot);
        assertEquals(title, title(op));
        prompt(op, 21, typed.toString());
        assertEquals(typed.toString(), ore(key));
        assertEquals(EDIT, title(op));
        assertEquals(List.of("§f" + key + ": " + typed), lore(op, editSlot));
        server.click(op, editSlot);
        // put places the item in the menu slot directly, as a player dragging it there would.
        server.put(op, 23, item(put));
        server.click(op, 44);
        assertEquals(put.toString(), ore(key));
        assertEquals(EDIT, title(op));
        server.click(op, editSlot);
        server.click(op, 36);
        assertEquals(EDIT, title(op));
    }

    @Test
    void replaceBlockMenuTakesATypedNameOrAnItem() throws Exception {
        blockChoiceMenu(21, "§e§lReplace Blocks Menu", "Replace_Block", Material.STONE, Material.COBBLESTONE);
    }

    @Test
    void delayBlockMenuTakesATypedNameOrAnItem() throws Exception {
        blockChoiceMenu(23, "§e§lDelay Blocks Menu", "Delay_Block", Material.COBBLESTONE, Material.DIRT);
    }

    @Test
    void dropMenuStoresDropNameLoreAndAmount() throws Exception {
        start();
        Player op = edit();
        server.click(op, 29);
        assertEquals("§e§lRegen Drop Edit Menu", title(op));
        prompt(op, 20, "DIAMOND");
        // Clicking the name slot must be cancelled so the tag stays in the menu. The anvil text is
        // then typed and submitted by hand instead of through prompt.
        assertTrue(server.click(op, 22).isCancelled(), "the name tag stays in the menu");
        server.type(op, "&bGem");
        server.click(op, 2);
        prompt(op, 24, "&7Shiny");
        prompt(op, 24, "Rare");
        prompt(op, 31, "4");
        YamlConfiguration yml = yml("Material.yml");
        assertEquals("DIAMOND", yml.getString("Materials.DIAMOND_ORE.Drop"));
        // The drop name is stored with '&' as typed, while the lore lines below are stored
        // translated.
        assertEquals("&bGem", yml.getString("Materials.DIAMOND_ORE.Drop_Name"));
        assertEquals(List.of("§7Shiny", "Rare"), yml.getStringList("Materials.DIAMOND_ORE.Drop_Lore"));
        // Slot 31 of the drop menu writes the block's own Amount key, not a separate drop key.
        assertEquals(4, yml.getInt("Materials.DIAMOND_ORE.Amount"));
        assertEquals("§e§lRegen Drop Edit Menu", title(op));
        assertEquals(List.of("§fCurrent Drop : DIAMOND"), lore(op, 20));
        assertEquals(List.of("§fDrop Name : &bGem"), lore(op, 22));
        assertEquals(List.of("§7Shiny", "Rare"), lore(op, 24));
        assertEquals(List.of("§fCurrent : 4"), lore(op, 31));
        server.click(op, 53);
        assertEquals(EDIT, title(op));
    }

    @Test
    void specialDropMenuStoresEachSetting() throws Exception {
        start();
        Player op = edit();
        server.click(op, 31);
        assertEquals("§e§lRegen Special Drop Edit Menu", title(op));
        prompt(op, 20, "EMERALD");
        prompt(op, 22, "&aLucky");
        prompt(op, 24, "&6Gold");
        prompt(op, 29, "2");
        // A single click on 31 turns Spl_Drops.Enabled on, so it starts off; slot 33 accepts a
        // decimal chance.
        server.click(op, 31);
        prompt(op, 33, "0.25");
        YamlConfiguration yml = yml("Material.yml");
        String spl = "Materials.DIAMOND_ORE.Spl_Drops.";
        assertEquals("EMERALD", yml.getString(spl + "Drop"));
        assertEquals("&aLucky", yml.getString(spl + "Drop_Name"));
        // Special drop lore is translated, and its name stays with '&', like the main drop.
        assertEquals(List.of("§6Gold"), yml.getStringList(spl + "Drop_Lore"));
        assertEquals(2, yml.getInt(spl + "Amount"));
        assertTrue(yml.getBoolean(spl + "Enabled"));
        assertEquals(0.25, yml.getDouble(spl + "Chance"));
        assertEquals(Material.GREEN_WOOL, slot(op, 31).getType());
        assertEquals(List.of("§fStatus : On"), lore(op, 31));
        assertEquals(List.of("§fCurrent : 0.25"), lore(op, 33));
        assertEquals(List.of("§fCurrent Drop : EMERALD"), lore(op, 20));
        server.click(op, 53);
        assertEquals(EDIT, title(op));
    }

    @Test
    void addMenuWritesTheBlockWithDefaultsAndItRegenerates() throws Exception {
        start();
        Player op = opWithRegion();
        op.performCommand("regen menu");
        // Slot 24 opens the add menu; slot 22 takes the block and 44 confirms.
        server.click(op, 24);
        assertEquals("§e§lAdd Blocks Menu", title(op));
        server.put(op, 22, item(Material.IRON_ORE));
        server.click(op, 44);
        YamlConfiguration yml = yml("Material.yml");
        assertTrue(yml.getBoolean("Materials.IRON_ORE.Enabled"));
        assertEquals(1, yml.getInt("Materials.IRON_ORE.Amount"));
        // New entries get Enabled true, Amount 1, Delay 20, XP 1, themselves as Replace_Block and
        // BEDROCK as Delay_Block, then the block's edit menu opens.
        assertEquals(20, yml.getInt("Materials.IRON_ORE.Delay"));
        assertEquals(1, yml.getInt("Materials.IRON_ORE.XP"));
        assertEquals("IRON_ORE", yml.getString("Materials.IRON_ORE.Replace_Block"));
        assertEquals("BEDROCK", yml.getString("Materials.IRON_ORE.Delay_Block"));
        assertEquals(EDIT, title(op));
        assertEquals(Material.IRON_ORE, slot(op, 45).getType());
        // The message spells the material with spaces, so IRON_ORE reads IRON ORE.
        assertSaid(op, " New Block IRON ORE Added");
        // BEDROCK after one tick shows the new block regenerates at once, without a reload.
        server.breakBlock(op, block(1, 61, 1, Material.IRON_ORE));
        server.tick(1);
        assertEquals(Material.BEDROCK, server.getWorld("world").getBlockAt(1, 61, 1).getType());
    }

    @Test
    void numberPromptsRefuseNegativesAndText() throws Exception {
        start();
        Player op = edit();
        // -3 and abc are both refused, so XP keeps its value of 3.
        prompt(op, 11, "-3");
        prompt(op, 11, "abc");
        assertEquals("3", ore("XP"));
        assertEquals(EDIT, title(op));
        server.click(op, 29);
        prompt(op, 31, "x1");
        assertEquals("1", ore("Amount"));
        // Three refusals give three "Intergers Only" replies: -3, abc and x1. The text must match
        // the plugin's spelling exactly.
        assertEquals(3, op.getMessages().stream().filter("Intergers Only"::equals).count());
        assertEquals("§e§lRegen Drop Edit Menu", title(op));
    }

    @Test
    void menuNeedsTheMenuPermission() throws Exception {
        start();
        Player denied = server.join("Steve", false);
        denied.performCommand("regen menu");
        assertNull(title(denied));
        assertSaid(denied, "§cNo Permission To Perform This Action");
        // A non-operator reaches the menu only with the regen.menu permission.
        Player allowed = server.join("Alex", false, "regen.menu");
        allowed.performCommand("regen menu");
        assertEquals(MAIN, title(allowed));
    }

    @Test
    void addMenuRefusesABlockAlreadyAddedAndAnEmptySlot() throws Exception {
        start();
        Player op = menu();
        server.click(op, 24);
        // Confirming with slot 22 empty only replies "Add A Material".
        server.click(op, 44);
        assertSaid(op, "Add A Material");
        server.put(op, 22, item(Material.DIAMOND_ORE));
        server.click(op, 44);
        assertSaid(op, " Block Already Added");
        assertNull(title(op));
        // A block already added is refused and the view closes; its Delay stays 10 rather than
        // taking the default of 20.
        assertEquals("10", ore("Delay"));
    }

    @Test
    void delayBlockNameMustExistAndARegeneratingBlockIsRefused() throws Exception {
        start();
        Player op = edit();
        server.click(op, 23);
        // An unknown name is refused with "Material Not Found", and Delay_Block keeps BEDROCK.
        prompt(op, 21, "NOT_A_BLOCK");
        assertSaid(op, " Material Not Found");
        assertEquals("BEDROCK", ore("Delay_Block"));
        server.click(op, 23);
        prompt(op, 21, "OAK_LOG");
        assertSaid(op, " Delay Block Cannot Be Set To A Regneratable Block");
        assertEquals("BEDROCK", ore("Delay_Block"));
        server.click(op, 23);
        // The item path refuses a regenerating block too, so two refusal messages are counted: one
        // typed, one placed.
        server.put(op, 23, item(Material.OAK_LOG));
        server.click(op, 44);
        assertEquals(2, op.getMessages().stream().filter(m -> m.endsWith("Regneratable Block")).count());
        assertEquals("BEDROCK", ore("Delay_Block"));
    }

    @Test
    void cropMenusGoBackToTheCropItemsEditMenu() throws Exception {
        start();
        Player op = menu();
        server.click(op, 29);
        // Slot 30 is the crop category and slot 13 its potato item. The settings land under
        // Materials.POTATOES, the block's name, while slot 45 shows the POTATO item.
        server.click(op, 30);
        server.click(op, 13);
        // Each row is the edit menu slot to open, an optional slot to put DIRT into, and the slot
        // that leaves. A three-entry row confirms with 44; a two-entry row goes back with 36 or
        // 53. Every exit must return to the potato's edit menu.
        int[][] ways = {{21, 23, 44}, {21, 36}, {23, 23, 44}, {23, 36}, {29, 53}, {31, 53}};
        for (int[] way : ways) {
            server.click(op, way[0]);
            if (way.length == 3) {
                server.put(op, way[1], item(Material.DIRT));
            }
            server.click(op, way[way.length - 1]);
            assertEquals(EDIT, title(op));
            assertEquals(Material.POTATO, slot(op, 45).getType(), way[0] + " then " + way[way.length - 1]);
        }
        assertEquals("DIRT", yml("Material.yml").getString("Materials.POTATOES.Replace_Block"));
        assertEquals("DIRT", yml("Material.yml").getString("Materials.POTATOES.Delay_Block"));
    }

    @Test
    void dropSurvivesALaterEnableToggle() throws Exception {
        start();
        Player op = edit();
        server.click(op, 29);
        prompt(op, 20, "DIAMOND");
        server.click(op, 53);
        // Toggling Enabled after setting a drop must leave Drop in the file.
        server.click(op, 19);
        assertEquals("false", ore("Enabled"));
        assertEquals("DIAMOND", ore("Drop"));
    }

    @Test
    void reloadButtonBringsHandEditsToTheMenus() throws Exception {
        start();
        // The server starts first so the plugin writes its default Material.yml, which is then
        // edited behind its back from XP 3 to 9.
        materials(read("Material.yml").replace("XP: 3", "XP: 9"));
        Player op = menu();
        // Slot 20 reloads. The later Enabled toggle saves the whole entry, so XP 9 on disk shows
        // the menu worked from the reloaded values.
        server.click(op, 20);
        server.click(op, 29);
        server.click(op, 20);
        server.click(op, 16);
        server.click(op, 19);
        assertEquals("9", ore("XP"));
        assertEquals("false", ore("Enabled"));
    }

    @Test
    void addedBlockKeepsItsDefaultsAfterAnEdit() throws Exception {
        start();
        Player op = menu();
        server.click(op, 24);
        server.put(op, 22, item(Material.IRON_ORE));
        server.click(op, 44);
        // Editing XP on a freshly added block must not drop the defaults written when it was
        // added.
        prompt(op, 11, "5");
        YamlConfiguration yml = yml("Material.yml");
        assertEquals(5, yml.getInt("Materials.IRON_ORE.XP"));
        assertTrue(yml.getBoolean("Materials.IRON_ORE.Enabled"));
        assertEquals(1, yml.getInt("Materials.IRON_ORE.Amount"));
        assertEquals(20, yml.getInt("Materials.IRON_ORE.Delay"));
        assertEquals("IRON_ORE", yml.getString("Materials.IRON_ORE.Replace_Block"));
        assertEquals("BEDROCK", yml.getString("Materials.IRON_ORE.Delay_Block"));
    }
}
