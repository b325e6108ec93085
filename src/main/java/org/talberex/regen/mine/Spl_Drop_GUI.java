/*
 * Builds and handles a 54-slot chest menu that edits one material's special-drop settings, stored
 * under Materials.<name>.Spl_Drops in the shared material YAML. SplDropGUI fills the menu from the
 * current values, and onSplDropGUI reacts to clicks in it. Those clicks either open an AnvilGUI
 * text prompt for the drop, name, lore, amount or chance, or flip Enabled directly. Every edit
 * writes the material configuration, saves it to Mfile through mine.saveyml, reloads materials and
 * then reopens a freshly built menu, so the icons always show the stored values. Potato, carrot
 * and beetroot items are mapped to their plural block names on both sides, so building and
 * handling read the same keys.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

/**
 * Uses the mine, region, material, file, Mfile and plugin values handed to GEvent's constructor;
 * as a Bukkit Listener, onSplDropGUI only runs once an instance is registered with the plugin
 * manager.
 */
public class Spl_Drop_GUI extends GEvent implements Listener {
    public Spl_Drop_GUI(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    @EventHandler
    public void onSplDropGUI(InventoryClickEvent event) {
        // The menu is recognised only by its title, so this string must stay identical to the one
        // passed to createInventory in SplDropGUI.
        if (ChatColor.translateAlternateColorCodes('&', event.getView().getTitle()).equals(ChatColor.YELLOW + "§lRegen Special Drop Edit Menu")) {
            // Raw slots 0-53 are the menu and 54 upward are the player's own inventory, which is
            // left alone except for a shift-click, which would move the item into the menu.
            if (event.getRawSlot() < 54 || event.isShiftClick()) {
                // Cancelling keeps the menu icons from being taken or replaced; the switch below
                // still runs for the same click.
                event.setCancelled(true);
            }
            // The edited material is read back from the item that SplDropGUI places in slot 45.
            // The inventory holds no other record of which material it belongs to.
            String mat = event.getInventory().getItem(45).getType().toString();
            final Material guimat;
            // guimat keeps the item form, e.g. POTATO, so reopened menus show the same icon, while
            // mat is switched below to the block name used in configuration keys.
            guimat = Material.getMaterial(mat);
            // Crop items are stored under their block material names
            if (Material.getMaterial(mat) == Material.POTATO) {
                mat = Material.POTATOES.toString();
            } else if (Material.getMaterial(mat) == Material.CARROT) {
                mat = Material.CARROTS.toString();
            } else if (Material.getMaterial(mat) == Material.BEETROOT) {
                mat = Material.BEETROOTS.toString();
            }
            // Lambdas can only capture effectively final variables, and mat is reassigned above,
            // so this copy is what the anvil callbacks use.
            final String finalMat = mat;
            final Player player = (Player) event.getWhoClicked();
            // These slot numbers must match the layout in SplDropGUI: 20 drop, 22 name, 24
            // lore, 29 amount, 31 toggle, 33 chance, 53 back.
            switch (event.getRawSlot()) {
                // The text is stored as typed; Spl_Drops.spldrop makes an item only when it is an
                // exact Material name such as DIAMOND_ORE, which is what the prompt hint asks for.
                case 20:
                    new AnvilGUI.Builder()
                            .onClose(clstate -> {
                            })
                            .onClick((slot, state) -> {
                                // Clicks on the anvil's input slots return no actions, so only
                                // taking the output item confirms the entry.
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = state.getText();
                                material.set("Materials." + finalMat + ".Spl_Drops.Drop", text);
                                mine.saveyml(material, Mfile);
                                mine.reloadMaterials();
                                // The menu is rebuilt after the reload, so the new value appears
                                // on its icon.
                                return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(SplDropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("UPPERCASE and '_' For ' '")
                                    .title("Enter Drop")
                            .plugin(plugin)
                            .open(player);
                    break;
                // The name is saved with its & codes intact; spldrop translates them through
                // ColorSupport when it builds the dropped item.
                case 22:
                    new AnvilGUI.Builder()
                            .onClose(clstate -> {
                            })
                            .onClick((slot, state) -> {
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = state.getText();
                                material.set("Materials." + finalMat + ".Spl_Drops.Drop_Name", text);
                                mine.saveyml(material, Mfile);
                                mine.reloadMaterials();
                                return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(SplDropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Use & for Colors")
                            .title("Enter Drop Name")
                            .plugin(plugin)
                            .open(player);
                    break;
                // Each submission appends one lore line instead of replacing the lore, so repeated
                // entries build a multi-line lore.
                case 24:
                    new AnvilGUI.Builder()
                            .onClose(clstate -> {
                            })
                            .onClick((slot, state) -> {
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = state.getText();
                                // Colour codes are converted here because spldrop sets the lore
                                // lines without translating them.
                                text = text.replace('&', '§');
                                List<String> list = new ArrayList<>();
                                // With no list stored yet, the new empty list is used, so the
                                // first entry starts the lore.
                                if (material.getList("Materials." + finalMat + ".Spl_Drops.Drop_Lore") != null) {
                                    list = (List<String>) material.getList("Materials." + finalMat + ".Spl_Drops.Drop_Lore");
                                }
                                list.add(text);
                                // The whole list is written back under the key, including the line
                                // just added.
                                material.set("Materials." + finalMat + ".Spl_Drops.Drop_Lore", list);
                                mine.saveyml(material, Mfile);
                                mine.reloadMaterials();
                                return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(SplDropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Use & for Colors")
                            .title("Enter Drop Name")
                            .plugin(plugin)
                            .open(player);
                    break;
                // Negative numbers get a message, and non-numeric text is caught by the outer
                // catch; in both cases nothing is saved and the menu reopens with the old amount.
                case 29:
                    new AnvilGUI.Builder()
                            .onClose(clstate -> {
                            })
                            .onClick((slot, state) -> {
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = state.getText();
                                try {
                                    if (Integer.parseInt(text) >= 0) {
                                        long i = 0;
                                        try {
                                            // This parses text that has already parsed above, so i
                                            // ends as that value, e.g. "5" stores 5.
                                            i = Integer.parseInt(text);
                                        } catch (NumberFormatException e) {
                                            mine.getLogger().info("Invalid Input");
                                        }
                                        // Stored as a long; spldrop reads it back with getInt and
                                        // multiplies it by its multi value of 1.
                                        material.set("Materials." + finalMat + ".Spl_Drops.Amount", i);
                                        mine.saveyml(material, Mfile);
                                        mine.reloadMaterials();
                                    } else {
                                        state.getPlayer().sendMessage("Intergers Only");
                                    }
                                } catch (NumberFormatException e) {
                                    mine.getLogger().info("Invalid Input");
                                    state.getPlayer().sendMessage("Intergers Only");
                                }
                                // Reached after a save, a rejection or a parse failure alike, so
                                // the player always returns to the menu.
                                return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(SplDropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Numbers Only")
                            .title("Enter Amount Of Drops")
                            .plugin(plugin)
                            .open(player);
                    break;
                // Toggled without a prompt; getBoolean reads a missing key as false, so the first
                // click turns special drops on.
                case 31:
                    if (material.getBoolean("Materials." + finalMat + ".Spl_Drops.Enabled")) {
                        material.set("Materials." + finalMat + ".Spl_Drops.Enabled", false);
                    } else {
                        material.set("Materials." + finalMat + ".Spl_Drops.Enabled", true);
                    }
                    mine.saveyml(material, Mfile);
                    mine.reloadMaterials();
                    // Closing and reopening rebuilds the menu, so the wool colour and status text
                    // follow the new value.
                    player.closeInventory();
                    player.openInventory(SplDropGUI(player, guimat));
                    break;
                // spldrop drops the item when Math.random(), which is in [0, 1), is below this
                // value, so 0.25 succeeds about a quarter of the time, 0 never does, and 1 or more
                // always does.
                case 33:
                    new AnvilGUI.Builder()
                            .onClose(clstate -> {
                            })
                            .onClick((slot, state) -> {
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = state.getText();
                                try {
                                    // Only negative values are refused here; values above 1 are
                                    // stored as given.
                                    if (Double.parseDouble(text) >= 0) {
                                        Double i = 0.0;
                                        try {
                                            i = Double.parseDouble(text);
                                        } catch (NumberFormatException e) {
                                            mine.getLogger().info("Invalid Input");
                                        }
                                        material.set("Materials." + finalMat + ".Spl_Drops.Chance", i);
                                        mine.saveyml(material, Mfile);
                                        mine.reloadMaterials();
                                    } else {
                                        state.getPlayer().sendMessage("Numbers Only");
                                    }
                                } catch (NumberFormatException e) {
                                    mine.getLogger().info("Invalid Input");
                                    state.getPlayer().sendMessage("Intergers Only");
                                }
                                return Arrays.asList(AnvilGUI.ResponseAction.close(), AnvilGUI.ResponseAction.openInventory(SplDropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("0.1 to 1")
                            .title("Enter Chance")
                            .plugin(plugin)
                            .open(player);
                    break;
                case 53:
                    // The block edit menu is built from the same shared configurations and files
                    // that this menu uses.
                    BlocKEditGUI blocKEditGUI = new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                    // This returns to the block edit menu with the item form, e.g. POTATO for
                    // POTATOES.
                    player.openInventory(blocKEditGUI.menugui(player, guimat));
                    break;
                // Border panes, slot 45 and empty slots only get the cancellation above.
                default:
                    break;
            }
        }
    }


    /**
     * Builds a new inventory on each call from the current configuration values without changing
     * them; the caller opens it. The title must match the string onSplDropGUI compares against.
     */
    public Inventory SplDropGUI(Player player, Material guiMaterial) {
        Inventory editinv = Bukkit.createInventory(player, 54, ChatColor.YELLOW + "§lRegen Special Drop Edit Menu");
        String mat = guiMaterial.toString();
        // Same item-to-block mapping as in onSplDropGUI, so both read the same configuration keys.
        if(Material.getMaterial(mat) == Material.POTATO){
            mat=Material.POTATOES.toString();
        }
        else if(Material.getMaterial(mat) == Material.CARROT){
            mat=Material.CARROTS.toString();
        }
        else if(Material.getMaterial(mat) == Material.BEETROOT){
            mat=Material.BEETROOTS.toString();
        }
        final String finalMat = mat;
        List<String> dropl = new ArrayList<String>();
                dropl.add("None");
        // The lore icon shows "None" until a lore list is stored, then the stored lines, which
        // already carry § codes from the lore prompt.
        if(material.getList("Materials." + finalMat + ".Spl_Drops.Drop_Lore") != null){
            dropl.remove("None");
            dropl = (List<String>) material.getList("Materials." + finalMat + ".Spl_Drops.Drop_Lore");
        }
        ItemStack droppl = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta dropplItemMeta = droppl.getItemMeta();
        dropplItemMeta.setDisplayName(ChatColor.YELLOW + "Customize Drop Lore: ");
        dropplItemMeta.setLore(dropl);
        droppl.setItemMeta(dropplItemMeta);
        editinv.setItem(24, droppl);


        // Unset name and drop keys show the placeholder texts "none" and "Vanila Drops" instead of
        // null.
        String dropn = "none";
        if(material.getString("Materials." + finalMat + ".Spl_Drops.Drop_Name") != null){
            dropn = material.getString("Materials." + finalMat + ".Spl_Drops.Drop_Name");
        }
        ItemStack droppn = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta droppnItemMeta = droppn.getItemMeta();
        droppnItemMeta.setDisplayName(ChatColor.YELLOW + "Customize Drop Name");
        droppnItemMeta.setLore(Arrays.asList(ChatColor.WHITE + "Drop Name : " + dropn));
        droppn.setItemMeta(droppnItemMeta);
        editinv.setItem(22, droppn);

        String drop = "Vanila Drops";
        if(material.getString("Materials." + finalMat + ".Spl_Drops.Drop") != null){
            drop = material.getString("Materials." + finalMat + ".Spl_Drops.Drop");
        }
        ItemStack dropp = new ItemStack(Material.DROPPER, 1);
        ItemMeta droppItemMeta = dropp.getItemMeta();
        droppItemMeta.setDisplayName(ChatColor.YELLOW + "Customize Drop");
        droppItemMeta.setLore(Arrays.asList(ChatColor.WHITE + "Current Drop : " + drop));
        dropp.setItemMeta(droppItemMeta);
        editinv.setItem(20, dropp);

        // Amount and chance have no default, so with an unset key getString returns null and the
        // lore reads "Current : null".
        String amounts = material.getString("Materials." + finalMat + ".Spl_Drops.Amount");
        ItemStack Amount = new ItemStack(Material.DIAMOND, 1);
        ItemMeta Ameta = Amount.getItemMeta();
        Ameta.setDisplayName(ChatColor.YELLOW + "Drop Amount");
        Ameta.setLore(Arrays.asList(ChatColor.WHITE + "Current : " + amounts));
        Amount.setItemMeta(Ameta);
        editinv.setItem(29,Amount);

        String chance = material.getString("Materials." + finalMat + ".Spl_Drops.Chance");
        ItemStack chances = new ItemStack(Material.COMPASS, 1);
        ItemMeta cmeta = chances.getItemMeta();
        cmeta.setDisplayName(ChatColor.YELLOW + "Drop Chance");
        cmeta.setLore(Arrays.asList(ChatColor.WHITE + "Current : " + chance));
        chances.setItemMeta(cmeta);
        editinv.setItem(33,chances);

        // A false or missing Enabled shows red wool with Off; true shows green wool with On.
        String up = "Off";
        Material material1 = Material.RED_WOOL;
        if(material.getBoolean("Materials." + finalMat + ".Spl_Drops.Enabled")){
            up = "On";
            material1 = Material.GREEN_WOOL;
        }
        ItemStack Enable = new ItemStack(material1, 1);
        ItemMeta Emeta = Enable.getItemMeta();
        Emeta.setDisplayName(ChatColor.YELLOW + "Toggle On/Off");
        Emeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + up));
        Enable.setItemMeta(Emeta);
        editinv.setItem(31,Enable);

        // From here on the name material refers to this item rather than the configuration field,
        // so every configuration read has to stay above this line.
        ItemStack material = new ItemStack(guiMaterial, 1);
        ItemMeta materialmeta = material.getItemMeta();
        materialmeta.setDisplayName(ChatColor.YELLOW + guiMaterial.toString());
        materialmeta.setLore(Arrays.asList(ChatColor.WHITE + "Edit Drop For Above Material"));
        material.setItemMeta(materialmeta);
        // onSplDropGUI reads slot 45 to learn which material is being edited, so this item must be
        // guiMaterial itself.
        editinv.setItem(45,material);

        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED + "Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Closes The GUI"));
        close.setItemMeta(clmeta);
        // A click on slot 53 is handled as a return to the block edit menu.
        editinv.setItem(53,close);

        ItemStack border = new ItemStack(Material.GREEN_STAINED_GLASS_PANE,1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");
        border.setItemMeta(bmeta);
        ItemStack dborder = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE,1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");
        // These slots are the top row (0-8), the left column (9-36), the right column (17-44) and
        // the bottom row between the corners (46-52), leaving slots 45 and 53 free for the
        // material and close items.
        for(int i : new int[] {0,1,2,3,4,5,6,7,8,9,18,27,36,17,26,35,44,46,47,48,49,50,51,52}){
            editinv.setItem(i,border);

        }

        // The returned inventory is not yet shown; callers pass it to openInventory or to
        // AnvilGUI's openInventory action.
        return editinv;
    }



}
