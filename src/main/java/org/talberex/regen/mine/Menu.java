/*
 * Builds the 45-slot main settings chest shown to one player. Each button's lore reflects the
 * current plugin config, such as the prefix and several On/Off flags. Yellow and white glass panes
 * fill the decorative slots, and a barrier and the player's head are placed in the bottom row. The
 * returned inventory is opened elsewhere, and `MenuListener` maps clicks on the same slot numbers
 * back to actions. Nothing is cached, so each call re-reads the config.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.Arrays;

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

public class Menu extends GEvent {
    public Menu(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }

    /**
     * Creates a new inventory on every call rather than updating an open one. Callers that change
     * a setting rebuild it this way so the lore shows the new state.
     */
    public Inventory menugui(Player player) {
        // Size 45 gives five rows of nine. `MenuListener` recognises this menu only by comparing
        // against this exact title string, so the two must change together.
        Inventory menuinv = Bukkit.createInventory(player, 45, ChatColor.YELLOW + "§lRegen Menu");
        ItemStack blocks = new ItemStack(Material.OAK_LOG, 1);
        ItemMeta blocksmeta = blocks.getItemMeta();
        blocksmeta.setDisplayName(ChatColor.YELLOW + "Blocks Menu");
        blocksmeta.setLore(Arrays.asList(ChatColor.WHITE + "Customization Of Blocks"));
        blocks.setItemMeta(blocksmeta);
        // Slot index is row × 9 + column, counted from zero. So 29 is the fourth row, third
        // column, and that is the slot `MenuListener` opens the blocks menu from.
        menuinv.setItem(29, blocks);
        // If `prefix` is absent from the config, the value stays null, and string concatenation
        // shows it as "Current : null" in the lore.
        String prefixstr = null;
        if (mine.getConfig().getString("prefix") != null) {
            prefixstr = mine.getConfig().getString("prefix");
        }
        ItemStack prefix = new ItemStack(Material.NAME_TAG, 1);
        ItemMeta prefixmeta = prefix.getItemMeta();
        prefixmeta.setDisplayName(ChatColor.YELLOW + "Prefix");
        prefixmeta.setLore(Arrays.asList(ChatColor.WHITE + "Current : " + prefixstr));
        prefix.setItemMeta(prefixmeta);
        menuinv.setItem(11, prefix);
        ItemStack reload = new ItemStack(Material.REDSTONE_TORCH, 1);
        ItemMeta rmeta = reload.getItemMeta();
        rmeta.setDisplayName(ChatColor.YELLOW + "Reload");
        rmeta.setLore(Arrays.asList(ChatColor.WHITE + "Reload Config"));
        reload.setItemMeta(rmeta);
        menuinv.setItem(20, reload);
        ItemStack wand = new ItemStack(Material.STONE_AXE, 1);
        ItemMeta wmeta = wand.getItemMeta();
        wmeta.setDisplayName(ChatColor.YELLOW + "Regen Wand");
        wmeta.setLore(Arrays.asList(ChatColor.WHITE + "Click To Get Regen Wand"));
        wand.setItemMeta(wmeta);
        menuinv.setItem(22, wand);
        ItemStack add = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta addmeta = add.getItemMeta();
        addmeta.setDisplayName(ChatColor.YELLOW + "Add Other Blocks");
        addmeta.setLore(Arrays.asList(ChatColor.WHITE + "Add More Blocks To Regen"));
        add.setItemMeta(addmeta);
        menuinv.setItem(24, add);
        // Each toggle button follows the same pattern: read a boolean, show On or Off.
        // `getBoolean` yields false for a missing key, so an unset option displays Off.
        String moneys = "Off";
        if (mine.getConfig().getBoolean("Mine4Money")) {
            moneys = "On";
        }
        ItemStack money = new ItemStack(Material.EMERALD, 1);
        ItemMeta mmeta = money.getItemMeta();
        mmeta.setDisplayName(ChatColor.YELLOW + "Toggle Money Rewards");
        mmeta.setLore(Arrays.asList(ChatColor.WHITE + "Status: " + moneys));
        money.setItemMeta(mmeta);
        menuinv.setItem(23, money);
        String up = "Off";
        if (mine.getConfig().getBoolean("Update_Checker")) {
            up = "On";
        }
        ItemStack update = new ItemStack(Material.CLOCK, 1);
        ItemMeta updatem = update.getItemMeta();
        updatem.setDisplayName(ChatColor.YELLOW + "Toggle Update Notifications");
        updatem.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + up));
        update.setItemMeta(updatem);
        menuinv.setItem(33, update);
        String dropst = "Off";
        if (mine.getConfig().getBoolean("Drop_To_Inv")) {
            dropst = "On";
        }
        ItemStack drop = new ItemStack(Material.CHEST_MINECART, 1);
        ItemMeta dmeta = drop.getItemMeta();
        dmeta.setDisplayName(ChatColor.YELLOW + "Toggle Drop To Inventory");
        dmeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + dropst));
        drop.setItemMeta(dmeta);
        menuinv.setItem(31, drop);
        String seedstr = "Off";
        if (mine.getConfig().getBoolean("Regen_As_Seed")) {
            seedstr = "On";
        }
        ItemStack seed = new ItemStack(Material.WHEAT_SEEDS, 1);
        ItemMeta seedmeta = seed.getItemMeta();
        seedmeta.setDisplayName(ChatColor.YELLOW + "Toggle Crop Regen As Seed");
        seedmeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + seedstr));
        seed.setItemMeta(seedmeta);
        menuinv.setItem(15, seed);
        String fastatus = "Off";
        if (mine.getConfig().getBoolean("Farm_Protect")) {
            fastatus = "On";
        }
        ItemStack farm = new ItemStack(Material.FARMLAND, 1);
        ItemMeta fameta = farm.getItemMeta();
        fameta.setDisplayName(ChatColor.YELLOW + "Toggle Farm Protect");
        fameta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + fastatus));
        farm.setItemMeta(fameta);
        menuinv.setItem(14, farm);
        String fstatus = "Off";
        if (mine.getConfig().getBoolean("Fortune")) {
            fstatus = "On";
        }
        ItemStack fortune = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta fmeta = fortune.getItemMeta();
        fmeta.setDisplayName(ChatColor.YELLOW + "Toggle Fortune Feature");
        fmeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + fstatus));
        fortune.setItemMeta(fmeta);
        menuinv.setItem(32, fortune);
        String bstatus = "Off";
        if (mine.getConfig().getBoolean("Block_Regen")) {
            bstatus = "On";
        }
        ItemStack blockregen = new ItemStack(Material.DIAMOND_ORE, 1);
        ItemMeta blockregenmeta = blockregen.getItemMeta();
        blockregenmeta.setDisplayName(ChatColor.YELLOW + "Toggle Block Regeneration");
        blockregenmeta.setLore(Arrays.asList(ChatColor.WHITE + "Status : " + bstatus));
        blockregen.setItemMeta(blockregenmeta);
        menuinv.setItem(13, blockregen);
        // Both pane kinds get a single-space name, so hovering shows a blank label instead of the
        // item's default name.
        ItemStack border = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        ItemMeta bmeta = border.getItemMeta();
        bmeta.setDisplayName(" ");
        border.setItemMeta(bmeta);
        ItemStack dborder = new ItemStack(Material.WHITE_STAINED_GLASS_PANE, 1);
        ItemMeta dbmeta = dborder.getItemMeta();
        dbmeta.setDisplayName(" ");
        dborder.setItemMeta(dbmeta);
        // Indices below 45 cover parts of the top row, the left and right edges and the bottom
        // row. No index here is a button slot, so the later `setItem` calls do not overwrite any
        // button.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 27, 37, 17, 26, 26, 35, 38, 39, 40, 41, 42, 43}) {
            menuinv.setItem(i, border);
        }
        // The white panes at 12, 21 and 30 form a column in the third position of rows two to
        // four. This splits the prefix, reload and blocks buttons on the left from the toggles on
        // the right.
        for (int i : new int[]{12, 21, 30}) {
            menuinv.setItem(i, dborder);
        }
        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta clmeta = close.getItemMeta();
        clmeta.setDisplayName(ChatColor.RED + "Close");
        clmeta.setLore(Arrays.asList(ChatColor.WHITE + "Closes The GUI"));
        close.setItemMeta(clmeta);
        menuinv.setItem(44, close);
        // The head at slot 36 is named after and skinned as the viewing player. Each player
        // therefore sees their own head.
        ItemStack person = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta smeta = (SkullMeta) person.getItemMeta();
        smeta.setDisplayName(ChatColor.YELLOW + player.getName());
        smeta.setLore(Arrays.asList(ChatColor.WHITE + "An Awesome Guy"));
        smeta.setOwner(player.getName());
        person.setItemMeta(smeta);
        menuinv.setItem(36, person);
        return menuinv;
    }
}
