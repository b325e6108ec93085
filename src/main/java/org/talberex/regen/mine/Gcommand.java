/*
 * Parses /regen arguments and runs the matching region, wand, menu, text or reload action through
 * the methods inherited from GEvent. create passes the static Mpos1 and Mpos2, set by pos1 and
 * pos2, to Regcreate. delete calls Regdelete, and regions lists the names in the static map. A
 * player sender goes through a block that checks each subcommand in turn. A console sender can
 * only reload. A player with two or more arguments can also use text. Unknown subcommands print
 * nothing.
 */
package org.talberex.regen.mine;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Handles /regen. Each block tests only args.length and runs on its own; a missing permission is
 * reported only for the subcommand that needs it.
 */
public class Gcommand extends GEvent implements CommandExecutor  {
    public Gcommand(Mine mine, YamlConfiguration region, YamlConfiguration material,File file, File Mfile, Plugin plugin) {
        super(mine, region, material,file,Mfile,plugin);
    }

    /**
     * The first branch serves players; the reload and text blocks after it are reached for any
     * sender and test the sender type themselves.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){
            Player player = (Player) sender;

            // With no arguments the command only prints a hint.
            if (args.length==0){
                player.sendMessage(mine.getConfig().getString("prefix")+" Use /regen Help To Know About Plugin");
            }
            if (args.length==2){

                    // The permission is checked before the subcommand name. The else branch
                    // therefore tests for create again, so other two-argument commands don't get a
                    // denial.
                    if (player.hasPermission("regen.create")){
                      if (args[0].equalsIgnoreCase("create")) {
                          // Needs both positions to be set, and the same-world test happens inside
                          // Regcreate. The message here appears whenever either position is still
                          // null.
                          if (Mpos1 != null && Mpos2 != null) {Regcreate(args[1], Mpos1, Mpos2, player);}
                          else{player.sendMessage(mine.getConfig().getString("prefix")+" pos1 And pos2 Should Be In Same World");}
                      }
                    }else if (args[0].equalsIgnoreCase("create")){player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission To Perform This Action");}
                }
            if (args.length==2){
                if (player.hasPermission("regen.delete")){
                    if (args[0].equalsIgnoreCase("delete"))  {
                        // The name is used as typed; Regdelete marks it deleted whether or not it
                        // is known.
                        Regdelete(args[1],player);
                    }
                }else if (args[0].equalsIgnoreCase("delete")){player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission To Perform This Action");}
            }
            if (args.length==1){
                if (player.hasPermission("regen.regions")) {
                    if (args[0].equalsIgnoreCase("regions")) {
                        // Names are listed in HashMap iteration order, not in the order they were
                        // created.
                        for (String name : regions.keySet()) {
                            player.sendMessage(mine.getConfig().getString("prefix") + " " + name);
                        }
                    }}else if (args[0].equalsIgnoreCase("regions")){player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission To Perform This Action");}
            }
            if (args.length==1){

                if (player.hasPermission("regen.menu")) {
                    if (args[0].equalsIgnoreCase("menu")) {
                        // Builds a new Menu on every call from the same configs, files and plugin.
                        Menu menu = new Menu(mine, region, material, file,Mfile,plugin);
                        player.openInventory(menu.menugui(player));
                    }
                }else if (args[0].equalsIgnoreCase("menu")){player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission To Perform This Action");}
            }
            if (args.length==1){
            // create or delete without a name gets a prompt to supply one, before any permission
            // check.
            if (args[0].equalsIgnoreCase("create") || (args[0].equalsIgnoreCase("delete"))) {
               player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"Please Provide The Name OF The Region");
            }}
            if (args.length==1){
                if (args[0].equalsIgnoreCase("version")) {
                    player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.YELLOW+"Current Mine X Farm Regen Version : 5.1.1");
                }}
            if (args.length==1){
                if (args[0].equalsIgnoreCase("wand")) {
                    if (player.hasPermission("regen.wand")) {
                        // The wand is a stone axe with custom model data and a yellow display name
                        // set on its meta.
                        ItemStack itemStack = new ItemStack(Material.STONE_AXE, 1);
                        ItemMeta meta = itemStack.getItemMeta();
                        assert meta != null;
                        meta.setCustomModelData(1234567);
                        meta.setDisplayName(ChatColor.YELLOW+"REGEN WAND");
                        itemStack.setItemMeta(meta);
                        player.getInventory().addItem(itemStack);

                        player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.GREEN + "You Received Regen Wand");
                    }else{player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission regen.wand");}
                }}
            if (args.length==1){
                if (args[0].equalsIgnoreCase("pos1") ){
                   if (player.hasPermission("regen.positions")) {
                       // Stores the player's exact location and reports its block coordinates. Any
                       // player with the permission overwrites this single shared position.
                       Mpos1 = player.getLocation();
                       player.sendMessage(mine.getConfig().getString("prefix") +" "+ ChatColor.WHITE+"pos1 ="+ChatColor.RED+
                               "["+ChatColor.YELLOW+"X="+ChatColor.WHITE+Mpos1.getBlockX()+ChatColor.RED+","
                       +ChatColor.YELLOW+"Y="+ChatColor.WHITE+Mpos1.getBlockY()+ChatColor.RED+","+ChatColor.YELLOW
                               +"Z="+ChatColor.WHITE+Mpos1.getBlockZ()+ChatColor.RED+"]");
                   }else{player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission regen.positions");}
                }
                if (args[0].equalsIgnoreCase("pos2") ) {
                    if (player.hasPermission("regen.positions")) {
                        // Works like pos1, but sets Mpos2.
                        Mpos2 = player.getLocation();
                        player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.WHITE + "pos2 =" + ChatColor.RED +
                                "[" + ChatColor.YELLOW + "X=" + ChatColor.WHITE + Mpos2.getBlockX() + ChatColor.RED + "," + ChatColor.YELLOW
                                + "Y=" + ChatColor.WHITE + Mpos2.getBlockY() + ChatColor.RED + "," + ChatColor.YELLOW +
                                "Z=" + ChatColor.WHITE + Mpos2.getBlockZ() + ChatColor.RED + "]");
                    }else{player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission regen.positions");}
                }
            // This block sits inside the pos1/pos2 block, so help still needs exactly one
            // argument. Without regen.help nothing is printed.
            if (args.length==1 ) {
                if (player.hasPermission("regen.help")) {
                    if (args[0].equalsIgnoreCase("help")) {
                        player.sendMessage("              §e§lMine X Farm Regen\n" + "§f§l" +
                                "-------------------------------------------\n" + "§e/regen wand : §fGives Wand To Select Positions\n" +
                                "§e/regen pos1 : §fSet 1st Position\n" +
                                "§e/regen pos2 : §fSet 2nd Position\n" +
                                "§e/regen create [name] : §fCreate New Region\n" +
                                "§e/regen delete [name] : §fDelete Region\n" +
                                "§e/regen reload : §fReloads The Plugin\n" +
                                "§e/regen menu : §fOpens Editing Gui\n" +
                                "§e/regen help : §fHelp Command\n" +
                                "§e/regen version : §fShows Plugin Version\n" +
                                "§e/regen particle [on/off] : §fEnable Region Visualiser\n" +
                                "§f§l-------------------------------------------\n" +
                                "§eAvailable On SpigotMc, Made By Quill X Brant");
                    }
                }
            }
            }
            // Materials are reloaded first, then the main config, so the prefix in the reply is
            // read from the freshly loaded config.
            if (args.length==1) {
                if (player.hasPermission("regen.reload")) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        mine.reloadMaterials();
                        mine.reloadConfig();

                        sender.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.GREEN + "Config Reloaded");
                    }
                }else if (args[0].equalsIgnoreCase("reload")){player.sendMessage(mine.getConfig().getString("prefix")+" "+ ChatColor.RED+"No Permission To Perform This Action");}
            }
        }
            // For the console, only reload is recognised. No permission check is made on this
            // path.
            if (args.length==1 && !(sender instanceof Player)) {
                if (args[0].equalsIgnoreCase("reload")) {
                    mine.reloadMaterials();
                    mine.reloadConfig();

                    sender.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.GREEN + "Config Reloaded");
                }
            }
            // Sends the second argument back with its color codes translated; any arguments after
            // it are ignored.
            if (args.length>=2 && sender instanceof Player) {
                if (args[0].equalsIgnoreCase("text")) {
                    Player player= (Player) sender;
                    player.sendMessage(ColorSupport.translateColorCodes(args[1]));

                }
            }




        // false is returned on every path, including subcommands that were handled.
        return false;
    }


}
