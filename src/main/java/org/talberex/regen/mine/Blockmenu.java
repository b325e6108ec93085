/*
 * Builds the 54-slot block editor menu and sorts the configured regen materials into category
 * lists. blockgui lays out five category icons, a close button, the player's head and a yellow
 * pane frame. sorting clears and refills static lists shared by every instance: materialsList from
 * the keys of materialmap, fixed name lists for ores, wood, storage blocks and crops, and other
 * for configured names in none of those. sorting must run before getother, which hands out the
 * shared list itself.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

public class Blockmenu extends GEvent{
    public Blockmenu(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);

    }
    /**
     * Static, so every instance and every call to sorting work on the same lists.
     */
    public static List<String> materialsList = new ArrayList<>();
    public static List<String> ores= new ArrayList<>();
    public static List<String> wood = new ArrayList<>();
    public static List<String> farm = new ArrayList<>();
    public static List<String> other = new ArrayList<String>();
    public static List<String> bblocks = new ArrayList<>();
    public static List<String> notother = new ArrayList<>();

    public Inventory blockgui(Player player){
        // Six rows of nine slots. The category icons sit in the third and fourth rows at slots 20,
        // 22, 24, 30 and 32.
        Inventory sinv = Bukkit.createInventory(player,54,ChatColor.YELLOW+"§lRegen Block Gui");
        ItemStack ore = new ItemStack(Material.DIAMOND_ORE,1);
        ItemMeta oremeta = ore.getItemMeta();
        oremeta.setDisplayName(ChatColor.YELLOW+"Ore");
        oremeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Ores"));
        ore.setItemMeta(oremeta);
        sinv.setItem(20,ore);

        ItemStack wood = new ItemStack(Material.OAK_WOOD,1);
        ItemMeta woodmeta = wood.getItemMeta();
        woodmeta.setDisplayName(ChatColor.YELLOW+"WOOD");
        woodmeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Woods"));
        wood.setItemMeta(woodmeta);
        sinv.setItem(22,wood);

        ItemStack block = new ItemStack(Material.DIAMOND_BLOCK,1);
        ItemMeta blockmeta = block.getItemMeta();
        blockmeta.setDisplayName(ChatColor.YELLOW+"Blocks");
        blockmeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Blocks"));
        block.setItemMeta(blockmeta);
        sinv.setItem(24,block);

        ItemStack farm = new ItemStack(Material.WHEAT,1);
        ItemMeta farmmeta = farm.getItemMeta();
        farmmeta.setDisplayName(ChatColor.YELLOW+"Crops");
        farmmeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Crops"));
        farm.setItemMeta(farmmeta);
        sinv.setItem(30,farm);

        ItemStack Other = new ItemStack(Material.QUARTZ,1);
        ItemMeta Othermeta = Other.getItemMeta();
        Othermeta.setDisplayName(ChatColor.YELLOW+"Other");
        Othermeta.setLore(Arrays.asList(ChatColor.WHITE+"Edit Other Blocks"));
        Other.setItemMeta(Othermeta);
        sinv.setItem(32,Other);


        ItemStack close = new ItemStack(Material.BARRIER,1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED+"Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE+"Go Back"));
        close.setItemMeta(clmeta);
        sinv.setItem(53,close);

        ItemStack person = new ItemStack(Material.PLAYER_HEAD,1);
        SkullMeta smeta = (SkullMeta) person.getItemMeta();
        smeta.setDisplayName(ChatColor.YELLOW+player.getName());
        smeta.setLore(Arrays.asList(ChatColor.WHITE+"An Awesome Guy"));
        // setOwner makes the head show this player's skin.
        smeta.setOwner(player.getName());
        person.setItemMeta(smeta);
        sinv.setItem(45,person);


        ItemStack border = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE,1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");
        border.setItemMeta(bmeta);
        // Slots 0 to 9, 17, 18, 26, 27, 35, 36 and 44 cover the top row and both side columns of
        // the middle rows. Slots 46 to 52 fill the bottom row between the head at 45 and the close
        // button at 53.
        for(int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9,18,27,36,17,26,35,44,46,47,48,49,50,51,52}){
            sinv.setItem(i,border);
        }
        return sinv;
    }
    public void sorting(YamlConfiguration material){
        // Every list is cleared first, so repeated calls rebuild the lists rather than append
        // duplicates.
        materialsList.clear();
        ores.clear();
        wood.clear();
        other.clear();
        notother.clear();
        farm.clear();
        bblocks.clear();
        for(Material mat : materialmap.keySet()){
            materialsList.add(mat.toString());
        }
        ores.add("COAL_ORE");
        ores.add("DEEPSLATE_COAL_ORE");
        ores.add("IRON_ORE");
        ores.add("DEEPSLATE_IRON_ORE");
        ores.add("GOLD_ORE");
        ores.add("DEEPSLATE_GOLD_ORE");
        ores.add("DIAMOND_ORE");
        ores.add("DEEPSLATE_DIAMOND_ORE");
        ores.add("EMERALD_ORE");
        ores.add("DEEPSLATE_EMERALD_ORE");
        ores.add("REDSTONE_ORE");
        ores.add("DEEPSLATE_REDSTONE_ORE");
        ores.add("LAPIS_ORE");
        ores.add("DEEPSLATE_LAPIS_ORE");
        ores.add("COPPER_ORE");
        ores.add("DEEPSLATE_COPPER_ORE");
        ores.add("NETHER_GOLD_ORE");
        ores.add("ANCIENT_DEBRIS");
        ores.add("NETHER_QUARTZ_ORE");

        wood.add("OAK_WOOD");
        wood.add("SPRUCE_WOOD");
        wood.add("JUNGLE_WOOD");
        wood.add("BIRCH_WOOD");
        wood.add("ACACIA_WOOD");
        wood.add("DARK_OAK_WOOD");
        wood.add("WARPED_STEM");
        wood.add("CRIMSON_STEM");
        wood.add("ACACIA_LOG");
        wood.add("BIRCH_LOG");
        wood.add("JUNGLE_LOG");
        wood.add("DARK_OAK_LOG");
        wood.add("OAK_LOG");
        wood.add("SPRUCE_LOG");

        bblocks.add("COAL_BLOCK");
        bblocks.add("IRON_BLOCK");
        bblocks.add("GOLD_BLOCK");
        bblocks.add("DIAMOND_BLOCK");
        bblocks.add("EMERALD_BLOCK");
        bblocks.add("REDSTONE_BLOCK");
        bblocks.add("LAPIS_BLOCK");
        bblocks.add("NETHERITE_BLOCK");
        bblocks.add("WEATHERED_COPPER");
        bblocks.add("COPPER_BLOCK");
        bblocks.add("EXPOSED_COPPER");
        bblocks.add("OXIDIZED_COPPER");

        farm.add("WHEAT");
        farm.add("CARROT");
        farm.add("BEETROOT");
        farm.add("POTATO");
        farm.add("NETHER_WART");
        farm.add("PUMPKIN");
        farm.add("MELON");
        farm.add("SUGAR_CANE");
        farm.add("BAMBOO");
        farm.add("CACTUS");
        farm.add("KELP");

        // notother is the union of the four fixed lists. Any configured name outside it lands in
        // other.
        notother.addAll(ores);
        notother.addAll(farm);
        notother.addAll(wood);
        notother.addAll(bblocks);

        for(String materialName: materialsList){
            // These checks compare by reference with ==. Where one matches, the crop block name is
            // swapped for the name used in farm, which keeps potatoes, beetroots and carrots out
            // of other.
            if(materialName==Material.POTATOES.toString()){
                materialName = "POTATO";
            }
            if(materialName==Material.BEETROOTS.toString()){
                materialName = "BEETROOT";
            }
            if(materialName==Material.CARROTS.toString()){
                materialName = "CARROT";
            }
            if(!notother.contains(materialName)&& materialName!=null) {
                other.add(materialName);
            }
        }
        // Sorted alphabetically by name, so the menu order does not depend on the iteration order
        // of materialmap.
        other.sort(Comparator.naturalOrder());

    }
    /**
     * Returns the shared list, not a copy. It reflects the last sorting, and changes made by any
     * caller reach every reader.
     */
    public static List<String> getother(){
        return other;
    }
}
