/*
 * Guards regen regions against changes other than mining, and handles a selection wand. While
 * Block_Regen is on, placing and igniting inside any cuboid are cancelled unless the player has
 * regen.bypass. Burning, block explosions, piston extension and entity explosions touching a
 * cuboid are cancelled outright. Ops who join while Update_Checker is on are told whether the
 * running version matches the one UpdateChecker reports. Left and right clicks on a block with the
 * yellow REGEN WAND store the two corners in Mpos1 and Mpos2 and echo them to the player.
 */
package org.talberex.regen.mine;

import java.io.File;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockEvents extends GEvent implements Listener {
    public BlockEvents(Mine mine, YamlConfiguration region, YamlConfiguration material, File file, File Mfile, Plugin plugin) {
        super(mine, region, material, file, Mfile, plugin);
    }
    @EventHandler
    public void blockplace(BlockPlaceEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                if (cuboid.contains(event.getBlock().getLocation())) {
                    // A bypassing player returns at once, so no cuboid is checked for them.
                    if (event.getPlayer().hasPermission("regen.bypass"))
                        return;
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void blockburn(BlockBurnEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                if (cuboid.contains(event.getBlock())) {
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void blockexplode(BlockExplodeEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                if (cuboid.contains(event.getBlock())) {
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void blockignite(BlockIgniteEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                if (cuboid.contains(event.getBlock())) {
                    // Ignitions with no player, such as spreading fire, get no bypass and are
                    // always cancelled inside a cuboid.
                    if(event.getPlayer()!= null) {
                        if (event.getPlayer().hasPermission("regen.bypass")) return;
                    }
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void blockpiston(BlockPistonExtendEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                // Only the piston's own block is tested, not the blocks it pushes.
                if (cuboid.contains(event.getBlock())) {
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void EntityExplode(EntityExplodeEvent event){
        if(mine.getConfig().getBoolean("Block_Regen")) {
            for (Cuboid cuboid : regions.values()) {
                // For entity explosions the entity's location decides, and so does each block it
                // would destroy.
                if (cuboid.contains(event.getLocation().getBlock()) || event.blockList().stream().anyMatch(cuboid::contains)) {
                    event.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void joinevent(PlayerJoinEvent event){
            // Only operators get the version message.
            if(event.getPlayer().isOp()){
            Player player = event.getPlayer();
        if(mine.getConfig().getBoolean("Update_Checker")) {
            new UpdateChecker(JavaPlugin.getPlugin(Mine.class), 107060).getVersion(version -> {
                // Any difference from the reported version, in either direction, is announced as
                // an available update.
                if (plugin.getDescription().getVersion().equals(version)) {
                    player.sendMessage("§f§l[§e§lRegen§f§l] §aMine X Farm Regen Is Running On Latest Version");
                } else {
                    player.sendMessage("§f§l[§e§lRegen§f§l] §cAn Update For Mine X Farm Regen Is Available ");
                }
            });

        }
            }
    }
    @EventHandler
    public void onclickx(PlayerInteractEvent e){
        Player player = e.getPlayer();
        Location pos1 = null;
        Location pos2 = null;
        // Air is ruled out first because other held items have meta whose display name can be
        // read.
        if(player.getInventory().getItemInMainHand().getType()!= Material.AIR){
            if(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(ChatColor.YELLOW+"REGEN WAND") && e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
                e.setCancelled(true);
                pos1 = Objects.requireNonNull(e.getClickedBlock()).getLocation();
                // pos1 and pos2 are local and start null on each event, so only Mpos1 and Mpos2
                // keep the corners between clicks. A left click and a right click are separate
                // events, so at most one branch runs per event.
                Mpos1 = pos1;
                player.sendMessage(mine.getConfig().getString("prefix") + " " + ChatColor.WHITE  + "Pos1 =" + ChatColor.RED + "[" + ChatColor.YELLOW + "X=" + ChatColor.WHITE + pos1.getBlockX() + ChatColor.RED + "," + ChatColor.YELLOW + "Y=" + ChatColor.WHITE + pos1.getBlockY() + ChatColor.RED + "," + ChatColor.YELLOW + "Z=" + ChatColor.WHITE + pos1.getBlockZ() + ChatColor.RED + "]");
            }if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals((ChatColor.YELLOW+"REGEN WAND"))){
                e.setCancelled(true);
                pos2 = Objects.requireNonNull(e.getClickedBlock()).getLocation();
                Mpos2 = pos2;
                player.sendMessage(mine.getConfig().getString("prefix") +" " + ChatColor.WHITE  + "Pos2 =" + ChatColor.RED + "[" + ChatColor.YELLOW + "X=" + ChatColor.WHITE + pos2.getBlockX() + ChatColor.RED + "," + ChatColor.YELLOW + "Y=" + ChatColor.WHITE + pos2.getBlockY() + ChatColor.RED + "," + ChatColor.YELLOW + "Z=" + ChatColor.WHITE + pos2.getBlockZ() + ChatColor.RED + "]");
            }

        }
    }

}
