/*
 * Drives the plugin through the PluginServer test server and checks region selection, creation,
 * deletion and protection. It checks three things: the messages players receive, the Regions.yml
 * file, and whether events come back cancelled. Each test calls start() first, then joins players
 * as operators or with named permissions. It then runs /regen commands and fires Bukkit events
 * through server.call, which hands the event back so its cancelled flag can be read. Tests that
 * need an existing area use opWithRegion(), and their assertions need that area to cover (5, 65,
 * 5) but not (50, 65, 5).
 */
package org.talberex.regen.mine;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Marking, creating, deleting and protecting regions, and farmland. */
class RegionTest extends PluginServer {
    @Test
    void wandSetsPositionsByClicks() throws Exception {
        start();
        Player op = server.join("Op", true);
        // The wand is a stone axe in the main hand whose display name carries the yellow colour
        // code.
        op.performCommand("regen wand");
        assertEquals("§eREGEN WAND", op.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        assertEquals(Material.STONE_AXE, op.getInventory().getItemInMainHand().getType());
        // A left click with the wand on a block sets pos1 and cancels the event, so the click does
        // not also act on the block; a right click sets pos2.
        PlayerInteractEvent left = server.call(new PlayerInteractEvent(op, Action.LEFT_CLICK_BLOCK, block(3, 4, 5, Material.STONE)));
        assertTrue(left.isCancelled());
        assertEquals("§f§l[§e§lRegen§f§l] §fPos1 =§c[§eX=§f3§c,§eY=§f4§c,§eZ=§f5§c]", last(op));
        server.call(new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, block(-1, 9, 2, Material.STONE)));
        assertEquals("§f§l[§e§lRegen§f§l] §fPos2 =§c[§eX=§f-1§c,§eY=§f9§c,§eZ=§f2§c]", last(op));
        // Worked example of how corners are stored: pos1 is (3, 4, 5) and pos2 is (-1, 9, 2), so
        // x1 gets the smaller x, -1, x2 the larger, 3, and y2 the larger y, 9.
        op.performCommand("regen create w");
        YamlConfiguration regions = yml("Regions.yml");
        assertEquals(-1, regions.getInt("Regions.w.x1"));
        assertEquals(3, regions.getInt("Regions.w.x2"));
        assertEquals(9, regions.getInt("Regions.w.y2"));
    }

    @Test
    void positionsComeFromThePlayersLocation() throws Exception {
        start();
        Player player = server.join("Steve", false, "regen.positions");
        // Block coordinates come from flooring, so x 2.7 becomes 2 and z -3.2 becomes -4, not the
        // -3 that truncation would give.
        player.setLocation(new Location(server.getWorld("world"), 2.7, 64, -3.2));
        player.performCommand("regen pos1");
        assertSaid(player, "§f§l[§e§lRegen§f§l] §fpos1 =§c[§eX=§f2§c,§eY=§f64§c,§eZ=§f-4§c]");
        player.performCommand("regen pos2");
        assertSaid(player, "§f§l[§e§lRegen§f§l] §fpos2 =");
        // Alex joins with no permissions, so the refusal names the missing node regen.positions.
        Player denied = server.join("Alex", false);
        denied.performCommand("regen pos1");
        assertSaid(denied, "No Permission regen.positions");
    }

    @Test
    void createSavesTheRegionAndRefusesWhatItCannot() throws Exception {
        start();
        Player op = server.join("Op", true);
        // With a name but no positions set yet, create answers with the same-world message rather
        // than a missing-position one.
        op.performCommand("regen create early");
        assertSaid(op, "pos1 And pos2 Should Be In Same World");
        op.performCommand("regen create");
        assertSaid(op, "Please Provide The Name OF The Region");
        op.performCommand("regen pos1");
        // pos1 was taken in "world" and pos2 is taken in a newly added world, so create must
        // refuse the pair.
        op.setLocation(new Location(server.addWorld("nether"), 5, 5, 5));
        op.performCommand("regen pos2");
        op.performCommand("regen create split");
        assertSaid(op, "Pos1 and Pos2 Are in Different Worlds");
        op.setLocation(new Location(server.getWorld("world"), 5, 70, 5));
        op.performCommand("regen pos2");
        op.performCommand("regen create mine");
        assertSaid(op, "Region mine has been successfully created");
        assertEquals("world", yml("Regions.yml").getString("Regions.mine.world"));
        // y1 holds the lower height: pos1's 64 against pos2's 70.
        assertEquals(64, yml("Regions.yml").getInt("Regions.mine.y1"));
        // "mine" plus r2 to r10 makes ten regions, so r11 is the first one over the limit and must
        // not reach the file.
        for (int i = 2; i <= 10; i++) {
            op.performCommand("regen create r" + i);
        }
        assertSaid(op, "Region r10 has been successfully created");
        op.performCommand("regen create r11");
        assertSaid(op, "Region Limit Reached");
        assertFalse(yml("Regions.yml").contains("Regions.r11"));
    }

    @Test
    void deletedRegionIsNotLoadedAgain() throws Exception {
        start();
        Player op = opWithRegion();
        op.setLocation(new Location(server.getWorld("world"), 20, 60, 20));
        op.performCommand("regen pos1");
        op.setLocation(new Location(server.getWorld("world"), 30, 70, 30));
        op.performCommand("regen pos2");
        op.performCommand("regen create other");
        // Deleting leaves the entry in Regions.yml with y1 set to -100 instead of removing it, and
        // the restart below shows that such an entry is skipped when regions are loaded.
        op.performCommand("regen delete mine");
        assertSaid(op, "Region mine has been successfully deleted");
        assertEquals(-100, yml("Regions.yml").getInt("Regions.mine.y1"));
        restart();
        Player again = server.join("Op", true);
        again.performCommand("regen regions");
        assertTrue(again.getMessages().contains("§f§l[§e§lRegen§f§l] other"));
        assertFalse(again.getMessages().contains("§f§l[§e§lRegen§f§l] mine"));
        // (5, 65, 5) lay only in the deleted region, so breaking there is allowed, while (25, 65,
        // 25) lies in "other" and stays protected.
        assertFalse(server.breakBlock(again, block(5, 65, 5, Material.STONE)).isCancelled());
        assertTrue(server.breakBlock(again, block(25, 65, 25, Material.STONE)).isCancelled());
    }

    @Test
    void regionIsProtected() throws Exception {
        start();
        Player op = opWithRegion();
        Player builder = server.join("Steve", false);
        Player bypass = server.join("Alex", false, "regen.bypass");
        Block inside = block(5, 65, 5, Material.STONE);
        Block outside = block(50, 65, 5, Material.STONE);
        // Inside a region, placing needs regen.bypass; outside, a player without it may build.
        assertTrue(server.call(new BlockPlaceEvent(inside, builder)).isCancelled());
        assertFalse(server.call(new BlockPlaceEvent(inside, bypass)).isCancelled());
        assertFalse(server.call(new BlockPlaceEvent(outside, builder)).isCancelled());
        assertTrue(server.call(new BlockBurnEvent(inside)).isCancelled());
        assertTrue(server.call(new BlockExplodeEvent(inside)).isCancelled());
        assertTrue(server.call(new EntityExplodeEvent(inside.getLocation())).isCancelled());
        assertFalse(server.call(new EntityExplodeEvent(outside.getLocation())).isCancelled());
        // Ignition is cancelled both with no igniting player (null) and for a player without
        // bypass; only the bypass holder gets through.
        assertTrue(server.call(new BlockIgniteEvent(inside, null)).isCancelled());
        assertTrue(server.call(new BlockIgniteEvent(inside, builder)).isCancelled());
        assertFalse(server.call(new BlockIgniteEvent(inside, bypass)).isCancelled());
        assertTrue(server.call(new BlockPistonExtendEvent(inside)).isCancelled());
        assertFalse(server.call(new BlockPistonExtendEvent(outside)).isCancelled());
    }

    @Test
    void farmProtectStopsTramplingUntilToggledOff() throws Exception {
        start();
        Player op = server.join("Op", true);
        World world = server.getWorld("world");
        // No region exists in this test, so the trampling protection works on farmland anywhere.
        Block farmland = block(100, 64, 100, Material.FARMLAND);
        assertTrue(server.call(new EntityInteractEvent(farmland)).isCancelled());
        assertTrue(server.call(new PlayerInteractEvent(op, Action.PHYSICAL, farmland)).isCancelled());
        // (100, 64, 101) was never set and so is air; a physical action on anything but farmland
        // is not stopped.
        assertFalse(server.call(new PlayerInteractEvent(op, Action.PHYSICAL, world.getBlockAt(100, 64, 101))).isCancelled());
        op.performCommand("regen menu");
        // Slot 14 of the menu turns farm protection off, after which neither entities nor players
        // are stopped on farmland.
        server.click(op, 14);
        assertFalse(server.call(new EntityInteractEvent(farmland)).isCancelled());
        assertFalse(server.call(new PlayerInteractEvent(op, Action.PHYSICAL, farmland)).isCancelled());
    }
}
