/*
 * Builds the drop settings menu for one material and handles clicks in it, writing what the player
 * enters into the material configuration. DropGUI fills a 54-slot inventory with the current Drop,
 * Drop_Name, Drop_Lore and Amount read from Materials.<block>, and puts the material's item in
 * slot 45. The click handler reads slot 45 back to learn which entry is being edited, then opens
 * an anvil text prompt for slot 20, 22, 24 or 31. Each prompt writes to the configuration, saves
 * it to Mfile, reloads the materials through mine and reopens a fresh DropGUI. Slot 53 returns to
 * the block edit menu.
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

public class Drop_GUI extends GEvent implements Listener {

    public Drop_GUI(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }
    //Drop Edit GUI events

    @EventHandler // Events for a click inside an inventory slot
    public void onDropguiclick(InventoryClickEvent event) {
        // Color codes in the title are translated before the compare, so this handler reacts only
        // to the menu whose title DropGUI sets.
        if(ChatColor.translateAlternateColorCodes('&',event.getView().getTitle()).equals(ChatColor.YELLOW+"§lRegen Drop Edit Menu")){ // Checking if the inventory title is equal to the custom plugin's inventory title.
            // The player's own inventory (raw slots 54 and up) is left uncancelled, except for a
            // shift-click, which would move the item into the menu.
            if(event.getRawSlot()<54 || event.isShiftClick())
                event.setCancelled(true); // Disabling the ability to grab items out of the inventory.
            // DropGUI puts the edited material's item in slot 45, and its type is the only place
            // this handler learns which configuration entry to change.
            String mat = event.getInventory().getItem(45).getType().toString();
            // guimat keeps the item form so that the reopened menu shows the same item, while mat
            // becomes the block form used as the configuration key. For example, POTATO gives
            // guimat POTATO and mat POTATOES.
            Material guimat = Material.getMaterial(mat);
            // Crop items are stored under their block names
            if(Material.getMaterial(mat)== Material.POTATO){mat=Material.POTATOES.toString();}
            else if(Material.getMaterial(mat) == Material.CARROT){mat=Material.CARROTS.toString();}
            else if(Material.getMaterial(mat)== Material.BEETROOT){mat=Material.BEETROOTS.toString();}
            // The anvil callbacks are lambdas, so they need an effectively final copy of the
            // converted key.
            final String finalMat = mat;
            final Player player = (Player) event.getWhoClicked(); // The player that clicked the item
            switch(event.getRawSlot()){ // Switch with cases based on the slot
                // Drop slot: the typed text is stored unchanged under Materials.<block>.Drop.
                case 20:
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {
                            })
                            .onClick((slot, stateSnapshot) -> {
                                // Only the anvil's output slot submits. Other clicks return no
                                // actions and the prompt stays open.
                                if(slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = stateSnapshot.getText();
                                material.set("Materials." + finalMat+".Drop",text);
                                // The file is written before the reload so that mine re-reads the
                                // new value and the file and the loaded data agree.
                                mine.saveyml(material,Mfile);
                                mine.reloadMaterials();
                                // The anvil closes first, then a new DropGUI is built from the
                                // updated configuration, so the changed value shows at once.
                                return Arrays.asList(AnvilGUI.ResponseAction.close(),
                                        AnvilGUI.ResponseAction.openInventory(DropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("UPPERCASE and '_' For ' '")
                            .title("Enter Drop") //set the title of the GUI
                            .plugin(plugin) //set the plugin instance
                            .open(player); break;
                // Drop name slot: the text is stored as typed, with & codes left as they are,
                // unlike the lore prompt below.
                case 22:
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {
                            })
                            .onClick((slot, stateSnapshot) -> {
                                if(slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = stateSnapshot.getText();
                                material.set("Materials." + finalMat+".Drop_Name",text);
                                mine.saveyml(material,Mfile);
                                mine.reloadMaterials();
                                return Arrays.asList(AnvilGUI.ResponseAction.close(),
                                        AnvilGUI.ResponseAction.openInventory(DropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Use & for Colors")
                            .title("Enter Drop Name") //set the title of the GUI
                            .plugin(plugin) //set the plugin instance
                            .open(player); break;
                // Lore slot: each submit adds one line to the end of the lore, so several lines
                // are entered one prompt at a time.
                case 24:
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {
                            })
                            .onClick((slot, stateSnapshot) -> {
                                if(slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                // The & codes are turned into section signs before saving, so the
                                // stored line already carries its colors.
                                String text = stateSnapshot.getText().replace('&','§');
                                List list = new ArrayList();
                                // With no lore yet, the new line starts a fresh list. With lore
                                // ["a"], entering "&cb" stores ["a", "§cb"].
                                if(material.getList("Materials." + finalMat + ".Drop_Lore") != null){
                                    list = material.getList("Materials." + finalMat + ".Drop_Lore");
                                }
                                list.add(text);
                                material.set("Materials." + finalMat + ".Drop_Lore" , list);
                                mine.saveyml(material,Mfile);
                                mine.reloadMaterials();
                                return Arrays.asList(AnvilGUI.ResponseAction.close(),
                                        AnvilGUI.ResponseAction.openInventory(DropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Use & for Colors")
                            .title("Enter Drop Name") //set the title of the GUI
                            .plugin(plugin) //set the plugin instance
                            .open(player); break;
                // Amount slot: only whole numbers from zero upward are saved.
                case 31:
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {
                            })
                            .onClick((slot, stateSnapshot) -> {
                                if(slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                String text = stateSnapshot.getText();
                                try {
                                    // "5" is stored as 5. "-2" sends the player "Intergers Only"
                                    // and saves nothing. "abc" throws here, is caught below, logs
                                    // "Invalid Input" and sends the same message. In every case
                                    // the menu is reopened at the return.
                                    if(Integer.parseInt(text) >= 0) {
                                        long i = 0;
                                        try {i = Integer.parseInt(text);} catch (NumberFormatException w){mine.getLogger().info("Invalid Input");}
                                        material.set("Materials."+finalMat+".Amount",i);
                                        mine.saveyml(material,Mfile);
                                        mine.reloadMaterials();
                                    }else stateSnapshot.getPlayer().sendMessage("Intergers Only");}
                                catch(NumberFormatException w){mine.getLogger().info("Invalid Input");
                                    stateSnapshot.getPlayer().sendMessage("Intergers Only");}

                                return Arrays.asList(AnvilGUI.ResponseAction.close(),
                                        AnvilGUI.ResponseAction.openInventory(DropGUI(player, guimat)));
                            })
                            .preventClose()
                            .text("Numbers Only")
                            .title("Enter Amount Of Drops") //set the title of the GUI
                            .plugin(plugin) //set the plugin instance
                            .open(player);break;

                // Back button: it passes the item form in guimat, not the converted key.
                case 53:
                    BlocKEditGUI blocKEditGUI =
                            new BlocKEditGUI(mine,region, material,file,Mfile,plugin);
                    // guimat is the item form, e.g. POTATO, which the edit menu shows.
                    player.openInventory(blocKEditGUI.menugui(player, guimat)); break; // Exit the switch.
                default:
            }
        }
    }
    /**
     * Shows each setting with a fallback text when the configuration has no value, and puts the
     * material's item at slot 45 for the click handler to read back.
     */
    public Inventory DropGUI(Player player, Material guiMaterial){
        Inventory editinv = Bukkit.createInventory(player,54,ChatColor.YELLOW+"§lRegen Drop Edit Menu");
        String mat = guiMaterial.toString();
        // This is the same item-to-block name change as in the click handler, so both read and
        // write the same configuration key.
        if(Material.getMaterial(mat)== Material.POTATO){mat=Material.POTATOES.toString();}
        else if(Material.getMaterial(mat) == Material.CARROT){mat=Material.CARROTS.toString();}
        else if(Material.getMaterial(mat)== Material.BEETROOT){mat=Material.BEETROOTS.toString();}
        final String finalMat = mat;
        List dropl = new ArrayList<>();
        dropl.add("None");
        // When a Drop_Lore list exists it replaces the default list, so "None" appears only when
        // no lore has been set.
        if(material.getList("Materials." + finalMat + ".Drop_Lore") != null){
            dropl.remove("None");
            dropl = material.getList("Materials." + finalMat + ".Drop_Lore");
        }
        ItemStack droppl = new ItemStack(Material.NAME_TAG,1);
        ItemMeta dropplItemMeta = droppl.getItemMeta();
        dropplItemMeta.setDisplayName(ChatColor.YELLOW+"Customize Drop Lore: ");
        dropplItemMeta.setLore(dropl);
        droppl.setItemMeta(dropplItemMeta);
        editinv.setItem(24,droppl);
        // The name shown when no Drop_Name is set.
        String dropn ="none";
        if(material.getString("Materials." + finalMat + ".Drop_Name") != null){
            dropn = material.getString("Materials." + finalMat + ".Drop_Name");
        }
        ItemStack droppn = new ItemStack(Material.NAME_TAG,1);
        ItemMeta droppnItemMeta = droppn.getItemMeta();
        droppnItemMeta.setDisplayName(ChatColor.YELLOW+"Customize Drop Name");
        droppnItemMeta.setLore(Arrays.asList(ChatColor.WHITE+"Drop Name : "+dropn));
        droppn.setItemMeta(droppnItemMeta);
        editinv.setItem(22,droppn);
        // The text shown when no custom Drop is set.
        String drop ="Vanila Drops";
        if(material.getString("Materials." + finalMat + ".Drop") != null){
            drop = material.getString("Materials." + finalMat + ".Drop");
        }
        ItemStack dropp = new ItemStack(Material.DROPPER,1);
        ItemMeta droppItemMeta = dropp.getItemMeta();
        droppItemMeta.setDisplayName(ChatColor.YELLOW+"Customize Drop");
        droppItemMeta.setLore(Arrays.asList(ChatColor.WHITE+"Current Drop : "+drop));
        dropp.setItemMeta(droppItemMeta);
        editinv.setItem(20,dropp);
        // With no Amount set, getString gives null and string joining shows "Current : null".
        String amounts = material.getString("Materials." + finalMat + ".Amount");
        ItemStack Amount = new ItemStack(Material.DIAMOND,1);
        ItemMeta Ameta = Amount.getItemMeta();
        Ameta.setDisplayName(ChatColor.YELLOW+"Drop Amount");
        Ameta.setLore(Arrays.asList(ChatColor.WHITE+"Current : "+amounts));
        Amount.setItemMeta(Ameta);
        editinv.setItem(31,Amount);
        // This local variable hides the material configuration field, so the configuration can't
        // be reached by that name below this line.
        ItemStack material = new ItemStack(guiMaterial,1);
        ItemMeta materialmeta = material.getItemMeta();
        materialmeta.setDisplayName(ChatColor.YELLOW+guiMaterial.toString());
        materialmeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Drop For Above Material"));
        material.setItemMeta(materialmeta);
        // The click handler reads this slot to find the material, so the item must stay at 45.
        editinv.setItem(45,material);
        ItemStack close = new ItemStack(Material.BARRIER,1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED+"Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE+"Closes The GUI"));
        close.setItemMeta(clmeta);
        editinv.setItem(53,close);
        ItemStack border = new ItemStack(Material.GREEN_STAINED_GLASS_PANE,1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");
        border.setItemMeta(bmeta);
        ItemStack dborder = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE,1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");
        // Slots 20, 22, 24, 31, 45 and 53 are not in the border list, so the setting items, the
        // material item and the close button are not overwritten.
        for(int i : new int[]{0,1,2,3,4,5,6,7,8,9,18,27,36,17,26,35,44,46,47,48,49,50,51,52})
            editinv.setItem(i,border);
        return editinv;
    }
}
