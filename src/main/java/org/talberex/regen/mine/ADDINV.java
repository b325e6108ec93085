/*
 * Builds three 45-slot chest menus for configuring materials and handles their clicks, and each
 * handler recognises its menu only by its yellow bold title. In the add menu the player drops an
 * item into slot 22 and presses slot 44, which registers it through ADD, writes default settings,
 * saves them and opens BlocKEditGUI. The replace and delay menus show the target material in slot
 * 0. They take either an item dropped in slot 23 or a name typed into an AnvilGUI opened from slot
 * 21, and write Replace_Block or Delay_Block. Each write goes through mine.saveyml, and for
 * replace and delay mine.reloadMaterials runs before the edit menu reopens.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class ADDINV extends GEvent implements Listener {

    public ADDINV(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }


    /**
     * Handles the add menu. The title is run through translateAlternateColorCodes so that '&'
     * codes compare as section-sign codes, matching the title addgui builds from ChatColor.YELLOW
     * and §l.
     */
    @EventHandler
    public void oninvcclick(InventoryClickEvent clickEvent) {
        if (ChatColor.translateAlternateColorCodes('&', clickEvent.getView().getTitle())
                        .equals(ChatColor.YELLOW + "§lAdd Blocks Menu")
        ) {
            // Slot 22 is the empty input slot, so a player may drop an item there. Raw slots 45
            // and up are the player's own inventory and are never cancelled.
            if (!(clickEvent.getRawSlot() == 22)) {
                if (!(clickEvent.getRawSlot() >= 45)) {
                    clickEvent.setCancelled(true);
                }
            }

            Player player = (Player) clickEvent.getWhoClicked();
            switch (clickEvent.getRawSlot()) {
                // Slot 36 shows the Close barrier, but clicking it reopens the main menu from
                // Menu.menugui rather than leaving the player with no inventory open.
                case 36:
                    Menu menu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(menu.menugui(player));
                    break;
                case 44:
                    // Reads whatever the player dropped into the input slot. An empty slot gives
                    // null, so only a message is sent and the menu stays open.
                    ItemStack item = clickEvent.getInventory().getItem(22);
                    if (item == null) {
                        player.sendMessage(mine.getConfig().getString("prefix") + "Add A Material");
                        break;
                    }
                    // The item's enum name, for example STONE, serves as the duplicate-check value
                    // and as the path segment under Materials.
                    String mat = item.getType().toString();
                    Boolean add = true;
                    // Scans the keys of the inherited materialmap. On a match add stays false and
                    // the else branch below just closes the menu.
                    for (Material materials : materialmap.keySet()) {
                        if (materials.toString() == mat) {
                            add = false;
                            player.sendMessage(mine.getConfig().getString("prefix") + " Block Already Added");
                            break;
                        }
                    }
                    if (add == true) {
                        // ADD rewrites Material.yml and updates materialmap before the in-memory
                        // config below is filled in.
                        ADD add1 = new ADD(mine, region, material, file, Mfile, plugin);
                        add1.onAdd(Material.getMaterial(mat), player);
                        player.closeInventory();

                        // Defaults for a new entry. For a STONE item this writes Materials.STONE
                        // with Enabled true, Amount 1, Delay 20, XP 1, Replace_Block STONE and
                        // Delay_Block BEDROCK.
                        material.set("Materials." + mat + ".Enabled", true);

                        material.set("Materials." + mat + ".Amount", 1);
                        material.set("Materials." + mat + ".Delay", 20);
                        material.set("Materials." + mat + ".XP", 1);

                        material.set("Materials." + mat + ".Replace_Block", mat);

                        material.set("Materials." + mat + ".Delay_Block", "BEDROCK");
                        // The config is saved to Mfile here and then handed to mine.saveyml. A
                        // failed save is rethrown unchecked, so the edit menu below never opens.
                        try {
                            material.save(Mfile);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        mine.saveyml(material, Mfile);

                        BlocKEditGUI blocKEditGUI = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                        // Material.getMaterial turns the enum name back into the material, so the
                        // edit menu opens for the block just added.
                        player.openInventory(blocKEditGUI.menugui(player, Material.getMaterial(mat)));
                        player.sendMessage(mine.getConfig().getString("prefix") + " New Block " + mat.toUpperCase().replace("_", " ") + " Added");
                    } else {
                        player.closeInventory();
                    }


            }
        }
    }

    /**
     * Handles the replace menu built by replaceblock. Slot 23 is its input cell, and raw slots 45
     * and up stay uncancelled, as in the add menu.
     */
    @EventHandler
    public void onreplaceinvclick(InventoryClickEvent clickEvent) {
        if (ChatColor.translateAlternateColorCodes('&', clickEvent.getView().getTitle())
                        .equals(ChatColor.YELLOW + "§lReplace Blocks Menu")
        ) {
            if (!(clickEvent.getRawSlot() == 23)) {
                if (!(clickEvent.getRawSlot() >= 45)) {
                    clickEvent.setCancelled(true);
                }
            }

            // replaceblock always fills slot 0 with the target material. guimat keeps that item
            // form for reopening BlocKEditGUI. mat is switched to the crop's block form, so POTATO
            // becomes POTATOES and the config path names the planted block.
            String mat = clickEvent.getInventory().getItem(0).getType().toString();
            Material guimat = Material.getMaterial(mat);
            if (Material.getMaterial(mat) == Material.POTATO) {
                mat = Material.POTATOES.toString();
            } else if (Material.getMaterial(mat) == Material.CARROT) {
                mat = Material.CARROTS.toString();
            } else if (Material.getMaterial(mat) == Material.BEETROOT) {
                mat = Material.BEETROOTS.toString();
            }


            // The lambda below needs an effectively final copy because mat may have been
            // reassigned.
            String finalMat = mat;
            Player player = (Player) clickEvent.getWhoClicked();
            switch (clickEvent.getRawSlot()) {
                case 21:
                    // Opens an anvil prompt with placeholder text. Submitting from the output slot
                    // writes the typed name as the replace block.
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {    //called when the inventory is closed
                            })
                            .onClick((slot, stateSnapshot) -> {    //called when the inventory output slot is clicked
                                // Only the anvil output slot submits. Other clicks return no
                                // action, and preventClose keeps the anvil open until then.
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = stateSnapshot.getText();
                                // The typed text is stored exactly as entered, with no Material
                                // lookup, unlike the delay prompt.
                                material.set("Materials." + finalMat + ".Replace_Block", text);
                                mine.saveyml(material, Mfile);
                                mine.reloadMaterials();
                                BlocKEditGUI bb = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                                // One response both closes the anvil and opens the edit menu for
                                // the item form of the material.
                                return Arrays.asList(AnvilGUI.ResponseAction.close()
                                        , AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));

                            }).preventClose()
                            .text("UPPERCASE and '_' For ' '")
                            .title("Enter Replace Block")
                            .plugin(plugin)
                            .open(player);
                    break;
                // The Close barrier returns to the edit menu for this material.
                case 36:
                    BlocKEditGUI blocKEditGUI = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                    player.openInventory(blocKEditGUI.menugui(player, guimat));
                    break;
                case 44:
                    // An item dropped into slot 23 supplies the replace block by its enum name. An
                    // empty slot only sends a message.
                    ItemStack item = clickEvent.getInventory().getItem(23);
                    if (item == null) {
                        player.sendMessage(mine.getConfig().getString("prefix") + "Add A Material");
                    } else {
                        String mat2 = item.getType().toString();
                        material.set("Materials." + finalMat + ".Replace_Block", mat2);
                        mine.saveyml(material, Mfile);
                        mine.reloadMaterials();

                        BlocKEditGUI bb = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                        player.openInventory(bb.menugui(player, guimat));
                    }
                    break;
            }
        }
    }
    /**
     * Handles the delay menu built by delayinv. Unlike the other two handlers, its slot filter
     * sits in the title check, so clicks on slot 23 or on the player's inventory skip all
     * handling.
     */
    @EventHandler
    public void onDelayclick(InventoryClickEvent clickEvent) {
        // Clicks on slot 23 or on raw slots 45 and up are neither cancelled nor handled by this
        // menu.
        if (ChatColor.translateAlternateColorCodes('&', clickEvent.getView().getTitle())
                .equals(ChatColor.YELLOW + "§lDelay Blocks Menu")
                && clickEvent.getRawSlot() != 23 && clickEvent.getRawSlot() < 45
        ) {
            clickEvent.setCancelled(true);

            String mat = clickEvent.getInventory().getItem(0).getType().toString();
            Material guimat = Material.getMaterial(mat);
            if (Material.getMaterial(mat) == Material.POTATO) {
                mat = Material.POTATOES.toString();
            } else if (Material.getMaterial(mat) == Material.CARROT) {
                mat = Material.CARROTS.toString();
            } else if (Material.getMaterial(mat) == Material.BEETROOT) {
                mat = Material.BEETROOTS.toString();
            }


            String finalMat = mat;
            Player player = (Player) clickEvent.getWhoClicked();
            switch (clickEvent.getRawSlot()) {
                case 21:
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {    //called when the inventory is closed
                            })
                            .onClick((slot, stateSnapshot) -> {    //called when the inventory output slot is clicked
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = stateSnapshot.getText();
                                // Delaymatcheck is used only by comparing its result with its
                                // argument, and any different result rejects the block.
                                BlockBreakEvent event = new BlockBreakEvent(mine, region, material, file, Mfile, plugin);
                                // Only text that resolves to a Material that does not regenerate is
                                // saved. It is stored upper-cased with spaces turned into
                                // underscores.
                                if (Material.getMaterial(text) != null) {
                                    if (event.Delaymatcheck(Material.getMaterial(text)) !=  Material.getMaterial(text)) {
                                        player.sendMessage(mine.getConfig().getString("prefix") + " Delay Block Cannot Be Set To A Regneratable Block");
                                    } else {
                                        material.set("Materials." + finalMat + ".Delay_Block", text.toUpperCase().replace(" ", "_"));
                                        mine.saveyml(material, Mfile);
                                    }
                                } else {
                                    player.sendMessage(mine.getConfig().getString("prefix") + " Material Not Found");
                                }

                                // The reload and the reopen run whether or not the text was
                                // accepted, so a rejected name still returns to the edit menu
                                // after the message.
                                mine.reloadMaterials();
                                BlocKEditGUI bb = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                                return Arrays.asList(AnvilGUI.ResponseAction.close()
                                        , AnvilGUI.ResponseAction.openInventory(bb.menugui(player, guimat)));

                            }).preventClose()
                            .text("Type Here")
                            .title("Enter Delay Block")
                            .plugin(plugin)
                            .open(player);
                    break;
                case 36:
                    BlocKEditGUI blocKEditGUI = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                    player.openInventory(blocKEditGUI.menugui(player, guimat));
                    break;
                case 44:
                    ItemStack item = clickEvent.getInventory().getItem(23);
                    if (item == null) {
                        player.sendMessage(mine.getConfig().getString("prefix") + "Add A Material");
                    } else {
                        String mat2 = item.getType().toString();

                        BlockBreakEvent event = new BlockBreakEvent(mine, region, material, file, Mfile, plugin);
                        // Applies the same check as the anvil path, but to the dropped item's
                        // material. An accepted value is stored as its enum name without
                        // reformatting.
                        if (event.Delaymatcheck(Material.getMaterial(mat2)) !=  Material.getMaterial(mat2)) {
                            player.sendMessage(mine.getConfig().getString("prefix") + " Delay Block Cannot Be Set To A Regneratable Block");
                        } else {
                            material.set("Materials." + finalMat + ".Delay_Block", mat2);
                            mine.saveyml(material, Mfile);
                        }
                        mine.reloadMaterials();

                        BlocKEditGUI bb = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                        player.openInventory(bb.menugui(player, guimat));
                    }
                    break;
            }
        }
    }

    /**
     * Builds the add menu on a 9-wide grid: the barrier at 36, the add button at 44, green panes
     * around the edge and yellow panes over the inner cells. Slot 22 is left as the only empty
     * cell, for the player's item.
     */
    public Inventory addgui(Player player){
        Inventory addinv = Bukkit.createInventory(player, 45, ChatColor.YELLOW + "§lAdd Blocks Menu");

        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED + "Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Closes The GUI"));
        close.setItemMeta(clmeta);
        addinv.setItem(36, close);

        ItemStack netherstar = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta clmetaa = netherstar.getItemMeta();
        clmetaa.setDisplayName(ChatColor.RED + "Add BLock");
        clmetaa.setLore(Arrays.asList(ChatColor.WHITE + "Adds The Block In GUI"));
        netherstar.setItemMeta(clmetaa);
        addinv.setItem(44, netherstar);

        ItemStack border = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");

        ItemStack dborder = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");

        // Border cells are the top row, the left and right columns and the bottom row, except 36
        // and 44, which hold the buttons. Slot 26 is listed twice, which only sets it again.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8,9,18,27,37,17,26,26,35,38,39,40,41,42,43}) {
            addinv.setItem(i, border);
        }
        // Inner cells of rows one to three. 22 is left out so it stays empty for input.
        for (int i : new int[]{10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 23, 24,25, 28,29,30, 31, 32, 33, 34}) {
            addinv.setItem(i, dborder);
        }

        return addinv;
    }
    /**
     * Lays out the replace menu: the target material at 0, the name tag that opens the anvil at
     * 21, the barrier at 36 and the button at 44. Slot 23 is left empty as the drop-in cell read
     * by onreplaceinvclick. The local named material hides the inherited config field inside this
     * method.
     */
    public Inventory replaceblock(Player player , Material materialed){
        Inventory replaceinv = Bukkit.createInventory(player, 45, ChatColor.YELLOW + "§lReplace Blocks Menu");

        ItemStack namerb = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta namerbmeta = namerb.getItemMeta();
        namerbmeta.setDisplayName(ChatColor.RED + "Set Replace Block");
        namerbmeta.setLore(Arrays.asList(ChatColor.WHITE + "Type The Block Name"));
        namerb.setItemMeta(namerbmeta);
        replaceinv.setItem(21, namerb);

        ItemStack material = new ItemStack(materialed, 1);
        ItemMeta materialmeta = material.getItemMeta();
        materialmeta.setDisplayName(ChatColor.YELLOW + materialed.toString());
        materialmeta.setLore(Arrays.asList(ChatColor.WHITE + "Replace Block For Above Material"));
        material.setItemMeta(materialmeta);
        replaceinv.setItem(0, material);

        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED + "Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Closes The GUI"));
        close.setItemMeta(clmeta);
        replaceinv.setItem(36, close);

        ItemStack netherstar = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta clmetaa = netherstar.getItemMeta();
        clmetaa.setDisplayName(ChatColor.RED + "Replace BLock");
        clmetaa.setLore(Arrays.asList(ChatColor.WHITE + "Adds The Replace Block In GUII"));
        netherstar.setItemMeta(clmetaa);
        replaceinv.setItem(44, netherstar);

        ItemStack border = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");

        ItemStack dborder = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");

        // Same border as the add menu minus slot 0, which holds the target material.
        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8,9,18,27,37,17,26,26,35,38,39,40,41,42,43}) {
            replaceinv.setItem(i, border);
        }
        // The inner fill skips 21 for the name tag and 23 for the input cell.
        for (int i : new int[]{10, 11, 12, 13, 14, 15, 16, 19, 20, 22, 24,25, 28,29,30, 31, 32, 33, 34}) {
            replaceinv.setItem(i, dborder);
        }

        return replaceinv;
    }
    /**
     * Builds the same layout as replaceblock under the delay title and labels, and onDelayclick
     * reads it. Slot numbers here and in that handler must change together.
     */
    public Inventory delayinv(Player player, Material materialed){
        Inventory replaceinv = Bukkit.createInventory(player, 45, ChatColor.YELLOW + "§lDelay Blocks Menu");

        ItemStack namerb = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta namerbmeta = namerb.getItemMeta();
        namerbmeta.setDisplayName(ChatColor.RED + "Set Delay Block");
        namerbmeta.setLore(Arrays.asList(ChatColor.WHITE + "Type The Block Name"));
        namerb.setItemMeta(namerbmeta);
        replaceinv.setItem(21, namerb);

        ItemStack material = new ItemStack(materialed, 1);
        ItemMeta materialmeta = namerb.getItemMeta();
        materialmeta.setDisplayName(ChatColor.YELLOW + materialed.toString());
        materialmeta.setLore(Arrays.asList(ChatColor.WHITE + "Replace Block For Above Material"));
        material.setItemMeta(materialmeta);
        replaceinv.setItem(0, material);

        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED + "Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Closes The GUI"));
        close.setItemMeta(clmeta);
        replaceinv.setItem(36, close);

        ItemStack netherstar = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta clmetaa = netherstar.getItemMeta();
        clmetaa.setDisplayName(ChatColor.RED + "Delay BLock");
        clmetaa.setLore(Arrays.asList(ChatColor.WHITE + "Adds The Delay Block In GUII"));
        netherstar.setItemMeta(clmetaa);
        replaceinv.setItem(44, netherstar);

        ItemStack border = new ItemStack(Material.GREEN_STAINED_GLASS_PANE, 1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");

        ItemStack dborder = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");

        for (int i : new int[]{1, 2, 3, 4, 5, 6, 7, 8,9,18,27,37,17,26,26,35,38,39,40,41,42,43}) {
            replaceinv.setItem(i, border);
        }
        for (int i : new int[]{10, 11, 12, 13, 14, 15, 16, 19, 20, 22, 24,25, 28,29,30, 31, 32, 33, 34}) {
            replaceinv.setItem(i, dborder);
        }

        return replaceinv;
    }
}
