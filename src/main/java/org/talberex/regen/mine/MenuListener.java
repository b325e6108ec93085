/*
 * Handles clicks in the main settings chest that `Menu` builds. It recognises the chest by its
 * title, cancels the click, and dispatches on the raw slot number. Some slots open the blocks or
 * add-blocks menus, give a stone-axe wand, or reload the config. The prefix slot opens an anvil
 * text prompt. Every toggle slot flips one boolean in `mine.getConfig()`, reopens a freshly built
 * menu and saves the config.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class MenuListener extends GEvent implements Listener {
    /**
     * Field initialisers run after the `GEvent` constructor returns, so the inherited fields
     * already hold the constructor arguments here. This instance is later used to reopen the menu
     * after the prefix prompt.
     */
    Menu mainmenu = new Menu(mine,region,material,file,Mfile,plugin);
    public MenuListener(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    @EventHandler
    public void oninvcclick(InventoryClickEvent event) {
        // Colour codes with `&` are translated before comparing. The comparison target is the
        // literal title `Menu` creates, so any other inventory view passes through untouched.
        if (ChatColor.translateAlternateColorCodes('&', event.getView().getTitle()).equals(ChatColor.YELLOW + "§lRegen Menu")) {
            // Cancelling before the switch applies to every slot, including borders and empty
            // slots. Items in this chest can therefore never be taken or moved.
            event.setCancelled(true);
            // `getWhoClicked` returns a `HumanEntity`, and the cast assumes the clicker is a
            // player.
            Player player = (Player) event.getWhoClicked();
            // Raw slots 0–44 are the 45 menu slots. Clicks in the player's own inventory have raw
            // slots from 45 up and match no case, so they only end up cancelled.
            switch (event.getRawSlot()) {
                case 29: {
                    player.closeInventory();
                    Blockmenu blockmenu = new Blockmenu(mine,region,material,file,Mfile,plugin);
                    player.openInventory(blockmenu.blockgui(player));
                    mine.saveConfig();
                    return;
                }
                case 11: {
                    // The anvil's text field starts as "Type Here". `preventClose` keeps the anvil
                    // open until the output slot is clicked.
                    new AnvilGUI.Builder()
                            .onClose(stateSnapshot -> {
                            })
                            .onClick((slot, stateSnapshot) -> {
                                // Clicks on the input slots return an empty action list, which
                                // leaves the anvil open and unchanged.
                                if (slot != AnvilGUI.Slot.OUTPUT) {
                                    return Collections.emptyList();
                                }
                                // Swapping `&` for `§` turns typed codes into Minecraft colour
                                // codes. For example, "&aMines" is stored as "§aMines", which
                                // shows green in chat.
                                mine.getConfig().set("prefix",stateSnapshot.getText().replace('&','§'));
                                mine.saveConfig();
                                // Closes the anvil and then reopens the main menu, whose lore now
                                // reads the newly saved prefix.
                                return Arrays.asList(AnvilGUI.ResponseAction.close(),AnvilGUI.ResponseAction.openInventory(mainmenu.menugui(player)));
                            })
                            .preventClose()
                            .text("Type Here")
                            .title("Enter your prefix.")
                            .plugin(plugin)
                            .open(player);
                    return;
                }
                // `reload` is inherited from `GEvent`. `reloadMaterials` is then called on the
                // plugin, and the config is saved afterwards.
                case 20: {
                    reload(player);
                    mine.reloadMaterials();
                    mine.saveConfig();
                    return;
                }
                case 44: {
                    player.closeInventory();
                    return;
                }
                case 24: {
                    ADDINV addinv = new ADDINV(mine,region,material,file,Mfile,plugin);
                    player.openInventory(addinv.addgui(player));
                    mine.saveConfig();
                    return;
                }
                case 22: {
                    // The wand is a stone axe with custom model data 1234567 and a yellow display
                    // name.
                    ItemStack itemStack = new ItemStack(Material.STONE_AXE, 1);
                    ItemMeta meta = itemStack.getItemMeta();
                    assert meta != null;
                    meta.setCustomModelData(1234567);
                    meta.setDisplayName(ChatColor.YELLOW + "REGEN WAND");
                    itemStack.setItemMeta(meta);
                    // Bukkit's `addItem` returns whatever did not fit, and that result is ignored
                    // here. With a full inventory, the confirmation message is still sent.
                    player.getInventory().addItem(itemStack);
                    player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.GREEN + "You Received Regen Wand");
                    return;
                }
                case 23: {
                    // A missing `Mine4Money` key reads as false, so the first click on an unset
                    // option stores true.
                    if (mine.getConfig().getBoolean("Mine4Money")) {
                        mine.getConfig().set("Mine4Money",false);
                    }else{
                        mine.getConfig().set("Mine4Money",true);
                    }
                    // A new `Menu` is built after the flip, so the reopened chest's lore shows the
                    // updated status. The config is saved last.
                    Menu momenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(momenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                case 31: {
                    if (mine.getConfig().getBoolean("Drop_To_Inv")) {
                        mine.getConfig().set("Drop_To_Inv",false);
                    }else{
                        mine.getConfig().set("Drop_To_Inv",true);
                    }
                    Menu cmenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(cmenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                case 15: {
                    if (mine.getConfig().getBoolean("Regen_As_Seed")) {
                        mine.getConfig().set("Regen_As_Seed",false);
                    }else{
                        mine.getConfig().set("Regen_As_Seed",true);
                    }
                    Menu bmenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(bmenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                case 14: {
                    if (mine.getConfig().getBoolean("Farm_Protect")) {
                        mine.getConfig().set("Farm_Protect",false);
                    }else{
                        mine.getConfig().set("Farm_Protect",true);
                    }
                    Menu amenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(amenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                case 32: {
                    if (mine.getConfig().getBoolean("Fortune")) {
                        mine.getConfig().set("Fortune",false);
                    }else{
                        mine.getConfig().set("Fortune",true);
                    }
                    Menu dmenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(dmenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                case 33: {
                    if (mine.getConfig().getBoolean("Update_Checker")) {
                        mine.getConfig().set("Update_Checker",false);
                    }else{
                        mine.getConfig().set("Update_Checker",true);
                    }
                    Menu emenu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.closeInventory();
                    player.openInventory(emenu.menugui(player));
                    mine.saveConfig();
                    return;
                }
                // Flips `Block_Regen` the same way as the other toggles. The slot number must stay
                // in step with the diamond-ore button in `Menu`.
                case 13: {
                    if (mine.getConfig().getBoolean("Block_Regen")) {
                        mine.getConfig().set("Block_Regen",false);
                    }else{
                        mine.getConfig().set("Block_Regen",true);
                    }
                    Menu menu = new Menu(mine,region,material,file,Mfile,plugin);
                    player.closeInventory();
                    player.openInventory(menu.menugui(player));
                    mine.saveConfig();
                    return;
                }
            }
        }
    }
}
