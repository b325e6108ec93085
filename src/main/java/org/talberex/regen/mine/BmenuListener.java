package org.talberex.regen.mine;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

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
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

/**
 * Handles clicks in the block category menu and in the block list menu that blockgui builds. Both
 * menus are recognised only by their titles.
 */
public class BmenuListener extends GEvent implements Listener {

    public BmenuListener(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }
    //Edit Block GUI Events
    @EventHandler // Events for a click inside an inventory slot
    public void oneditinvcclick(InventoryClickEvent event) {
        // After '&' codes are translated, the title must match the one the category menu was
        // created with. A change to that title has to be made in both places.
        if(ChatColor.translateAlternateColorCodes('&',event.getView().getTitle()).equals(ChatColor.YELLOW+"§lRegen Block Gui")){ // Checking if the inventory title is equal to the custom plugin's inventory title.
            event.setCancelled(true); // Disabling the ability to grab items out of the inventory.
            final Player player = (Player) event.getWhoClicked(); // The player that clicked the item
            // Raw slots 20, 22, 24, 30 and 32 each open one block list from Blockmenu. Slot 53
            // goes back to the main menu.
            switch(event.getRawSlot()){ // Switch with cases based on the slot
                case 20:
                    player.openInventory(blockgui(player, Blockmenu.ores));
                break; // Exit the switch.
                case 22:
                    player.openInventory(blockgui(player, Blockmenu.wood));
                break; // Exit the switch.
                case 24:
                    player.openInventory(blockgui(player, Blockmenu.bblocks));
                break; // Exit the switch.
                case 30:
                    player.openInventory(blockgui(player, Blockmenu.farm));
                break; // Exit the switch.
                case 32:
                    player.openInventory(blockgui(player, Blockmenu.other));
                break; // Exit the switch.
                case 53:
                    player.closeInventory();
                    Menu menu = new Menu(mine, region, material, file, Mfile, plugin);
                    player.openInventory(menu.menugui(player));
                break; // Exit the switch.
                default:
            }
        }else if(ChatColor.translateAlternateColorCodes('&',event.getView().getTitle()).equals(ChatColor.YELLOW+"Regen Edit Gui")) {
            // Checking if the inventory title is equal to the custom plugin's inventory title.
            event.setCancelled(true); // Disabling the ability to grab items out of the inventory.
            // Set when the click landed on a border pane or on the player head at 45, so those
            // clicks do nothing.
            boolean flag=false;
            final Player player = (Player) event.getWhoClicked(); // The player that clicked the item
            if(event.getRawSlot()<54){
                // These slots match the border that blockgui draws, plus 45 for the head.
                for(int x : new int[]{0,1,2,3,4,5,6,7,8,9,18,27,36,17,26,35,44,46,47,48,49,50,51,52,45}) {
                    if(event.getRawSlot() == x)
                        flag = true;
                }
                if(!flag && event.getRawSlot() != 53) {
                    // Empty slots between entries hold null or air and are ignored, and so is the
                    // close barrier at 53.
                    if(event.getInventory().getItem(event.getRawSlot()) != null && event.getInventory().getItem(event.getRawSlot()).getType() != Material.AIR) {
                        player.closeInventory();
                        // The clicked item's type is the material whose settings the edit menu
                        // opens.
                        Material clicked = event.getInventory().getItem(event.getRawSlot()).getType();
                        BlocKEditGUI blocKEditGUI =
                                new BlocKEditGUI(mine, region, material, file, Mfile, plugin);
                        player.openInventory(blocKEditGUI.menugui(player, clicked));
                    }
                }
                if(!flag) {
                    if (event.getRawSlot() == 53) {
                        player.closeInventory();
                        Menu menu = new Menu(mine, region, material, file, Mfile, plugin);
                        player.openInventory(menu.menugui(player));
                    }
                }
            }
        }
    }
    /**
     * Builds the 54-slot block list menu. It holds one entry per material name, the close barrier
     * at 53, the player's head at 45 and a pane border.
     */
    public Inventory blockgui(Player player, List<String> blockList){
        //Inventory and indexs
        Inventory sinv = Bukkit.createInventory(player, 54,ChatColor.YELLOW+"Regen Edit Gui");

        // Entries fill columns 1 to 7 of rows 1 to 4. For example, 10 to 16 are filled, then 17 is
        // a border slot so j jumps to 19. That gives room for 28 entries: slots 10-16, 19-25,
        // 28-34 and 37-43.
        int j = 10;
        for(String blockName : blockList) {
            // getMaterial returns null for a name that is not a material, and requireNonNull then
            // throws. One bad name stops the whole menu from being built.
            ItemStack entry = new ItemStack(Objects.requireNonNull(Material.getMaterial(blockName)), 1);
            ItemMeta entrymeta = entry.getItemMeta();
            entrymeta.setDisplayName(ChatColor.YELLOW+blockName);
            entrymeta.setLore(Arrays.asList(ChatColor.WHITE + "Click To Edit"));
            entry.setItemMeta(entrymeta);
            sinv.setItem(j,entry);
            j+=1;
            // Skip past the border slots to the next row
            for(int k : new int[]{0,1,2,3,4,5,6,7,8,9,18,27,36,17,26,35,44,46,47,48,49,50,51,52}) { if(j == k) { j+=2 ;break;}}
        }
        ItemStack close = new ItemStack(Material.BARRIER,1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED+"Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE+"Go Back"));
        close.setItemMeta(clmeta);
        // The click listener treats slot 53 as the way back to the main menu.
        sinv.setItem(53,close);

        ItemStack person = new ItemStack(Material.PLAYER_HEAD,1);
        SkullMeta smeta = (SkullMeta) person.getItemMeta();
        smeta.setDisplayName(ChatColor.YELLOW+player.getName());
        smeta.setLore(Arrays.asList(ChatColor.WHITE+"An Awesome Guy"));
        smeta.setOwner(player.getName());
        person.setItemMeta(smeta);
        sinv.setItem(45,person);
        ItemStack border = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE,1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");
        border.setItemMeta(bmeta);
        // The border is placed last, so it overwrites anything put into these slots earlier.
        for(int i : new int[]{0,1,2,3,4,5,6,7,8,9,18,27,36,17,26,35,44,46,47,48,49,50,51,52}){
            sinv.setItem(i,border);
        }
        return sinv;
    }
}
