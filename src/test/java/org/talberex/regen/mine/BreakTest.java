/*
 * Runs the plugin on a test server and checks what happens when blocks are broken. Each test
 * writes Material.yml with materials, then starts the server. An operator from opWithRegion
 * creates region "mine" from 0,60,0 to 10,70,10, so every block placed near x 1 to 5 is inside it.
 * The test then breaks blocks and reads the world's drop list, XP orbs, chat and console lines,
 * tool damage and the block type as ticks pass. Main-menu clicks by slot number flip config
 * toggles between breaks.
 */
package org.talberex.regen.mine;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Breaking blocks in a region: regeneration, drops, XP, commands, tools and crops. */
class BreakTest extends PluginServer {
    /**
     * Base YAML that other tests extend by appending text, so anything appended must keep four
     * spaces to stay under DIAMOND_ORE. Amount 2 and Delay 2 are the values that the drop counts
     * and tick counts below rely on.
     */
    static final String ORE = "Materials:\n  DIAMOND_ORE:\n    Enabled: true\n    Amount: 2\n    Delay: 2\n";

    /**
     * A damage of 0 sets no wear, and a fortune of 0 adds no enchantment. The true flag lets
     * addEnchant go past the enchantment's usual maximum level.
     */
    static ItemStack tool(Material type, int damage, int fortune) {
        ItemStack tool = item(type);
        ItemMeta meta = tool.getItemMeta();
        ((Damageable) meta).setDamage(damage);
        if (fortune > 0) {
            meta.addEnchant(Enchantment.LOOT_BONUS_BLOCKS, fortune, true);
        }
        tool.setItemMeta(meta);
        return tool;
    }

    @Test
    void brokenBlockDropsRunsCommandsAndRegenerates() throws Exception {
        // Drop_Name uses '&' and the test expects it translated, while Drop_Lore is already in '§'
        // form. In the player command, %player% becomes the breaker's name, so "Op" gives hi_Op,
        // and the console command makes the plugin log Config Reloaded.
        materials(ORE + "    XP: 3\n    Replace_Block: DIAMOND_ORE\n    Delay_Block: BEDROCK\n    Drop: IRON_INGOT\n"
                + "    Drop_Name: '&bShiny'\n    Drop_Lore: ['§7Mined']\n    Extra_Tool_Damage: 5\n"
                + "    Commands:\n      Console: ['regen reload']\n      Player: ['regen text hi_%player%']\n");
        start();
        Player op = opWithRegion();
        op.getInventory().setItemInMainHand(tool(Material.IRON_PICKAXE, 0, 0));
        Block ore = block(5, 65, 5, Material.DIAMOND_ORE);
        // A cancelled event means the plugin refused the break, so not cancelled means the block
        // was accepted.
        assertFalse(server.breakBlock(op, ore).isCancelled());
        ItemStack drop = server.getWorld("world").drops.get(0);
        assertEquals(Material.IRON_INGOT, drop.getType());
        // The count comes from Amount 2, not from the item's own stack of 1, because the tool
        // carries no fortune.
        assertEquals(2, drop.getAmount());
        assertEquals("§bShiny", drop.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Mined"), drop.getItemMeta().getLore());
        assertEquals(3, server.getWorld("world").orbs.get(0).getExperience());
        assertSaid(op, "hi_Op");
        assertConsole("Config Reloaded");
        // Extra_Tool_Damage adds 5 to a pickaxe that started at 0.
        assertEquals(5, ((Damageable) op.getInventory().getItemInMainHand().getItemMeta()).getDamage());
        // After one tick the Delay_Block shows; it holds at 1 + 38 = 39 ticks and turns back into
        // the Replace_Block at tick 40, so Delay 2 is 2 × 20 ticks.
        server.tick(1);
        assertEquals(Material.BEDROCK, ore.getType());
        server.tick(38);
        assertEquals(Material.BEDROCK, ore.getType());
        server.tick(1);
        assertEquals(Material.DIAMOND_ORE, ore.getType());
    }

    @Test
    void fortuneMultipliesTheAmountWhileItIsOn() throws Exception {
        materials(ORE);
        start();
        Player op = opWithRegion();
        // With Fortune 3 and Amount 2 the test expects 8, which is 2 × (3 + 1).
        op.getInventory().setItemInMainHand(tool(Material.DIAMOND_PICKAXE, 0, 3));
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        assertEquals(8, server.getWorld("world").drops.get(0).getAmount());
        op.performCommand("regen menu");
        // Slot 32 of the main menu toggles Fortune; it starts on here, so the click turns it off
        // and the next drop falls back to the plain Amount.
        server.click(op, 32);
        // A new position is used because the first ore is still waiting to regenerate.
        server.breakBlock(op, block(2, 61, 1, Material.DIAMOND_ORE));
        assertEquals(2, server.getWorld("world").drops.get(1).getAmount());
    }

    @Test
    void dropToInventoryPutsTheDropsInTheInventoryAndWhatDoesNotFitAtThePlayer() throws Exception {
        materials(ORE + "    Spl_Drops:\n      Enabled: true\n      Drop: EMERALD\n      Amount: 3\n      Chance: 1\n");
        start();
        Player op = opWithRegion();
        op.performCommand("regen menu");
        // Slot 31 toggles Drop_To_Inv on, so the block's drop and the special drop (Chance 1) go
        // to slots 0 and 1 and nothing reaches the world.
        server.click(op, 31);
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        List<ItemStack> drops = server.getWorld("world").drops;
        assertTrue(drops.isEmpty());
        assertEquals(Material.DIAMOND_ORE, op.getInventory().getItem(0).getType());
        assertEquals(2, op.getInventory().getItem(0).getAmount());
        assertEquals(Material.EMERALD, op.getInventory().getItem(1).getType());
        // Stone in slots 2 to 35 leaves no empty slot in the 36-slot main inventory; the test then
        // expects both items in the world's drop list, ore before emerald.
        for (int slot = 2; slot < 36; slot++) {
            op.getInventory().setItem(slot, item(Material.STONE));
        }
        server.breakBlock(op, block(2, 61, 1, Material.DIAMOND_ORE));
        assertEquals(List.of(Material.DIAMOND_ORE, Material.EMERALD), drops.stream().map(ItemStack::getType).toList());
    }

    @Test
    void specialDropFollowsItsChance() throws Exception {
        materials(ORE + "    Spl_Drops:\n      Enabled: true\n      Drop: EMERALD\n      Amount: 3\n      Chance: 1\n"
                + "  OAK_LOG:\n    Enabled: true\n    Delay: 2\n    Spl_Drops:\n      Enabled: true\n      Drop: EMERALD\n      Amount: 3\n      Chance: 0\n");
        start();
        Player op = opWithRegion();
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        List<ItemStack> drops = server.getWorld("world").drops;
        // Index 1 is used because the ore's own drop is at index 0; Chance 1 makes the emerald
        // certain.
        assertEquals(Material.EMERALD, drops.get(1).getType());
        assertEquals(3, drops.get(1).getAmount());
        // The special drop also shows a boss bar to the breaker, and 20 ticks later its player
        // list is empty.
        assertEquals(List.of(op), server.bossBars.get(0).getPlayers());
        server.tick(20);
        assertTrue(server.bossBars.get(0).getPlayers().isEmpty());
        server.breakBlock(op, block(2, 61, 1, Material.OAK_LOG));
        // With Chance 0 the log adds no emerald and no second boss bar.
        assertEquals(2, drops.size(), "only the natural drop of the log");
        assertEquals(1, server.bossBars.size());
    }

    @Test
    void wornOutToolBreaks() throws Exception {
        materials(ORE + "    Extra_Tool_Damage: 5\n");
        start();
        Player op = opWithRegion();
        // A golden pickaxe already at damage 30 is used, so that the test expects it to last one
        // break and vanish on the second.
        op.getInventory().setItemInMainHand(tool(Material.GOLDEN_PICKAXE, 30, 0));
        server.breakBlock(op, block(1, 61, 1, Material.DIAMOND_ORE));
        // 30 + 5 gives 35; only Extra_Tool_Damage shows in the count.
        assertEquals(35, ((Damageable) op.getInventory().getItemInMainHand().getItemMeta()).getDamage());
        server.breakBlock(op, block(2, 61, 1, Material.DIAMOND_ORE));
        assertEquals(Material.AIR, op.getInventory().getItemInMainHand().getType());
    }

    @Test
    void requiredToolIsNeededUnlessItIsNone() throws Exception {
        materials(ORE + "    Req_Tool: DIAMOND_PICKAXE\n  OAK_LOG:\n    Enabled: true\n    Delay: 1\n    Req_Tool: none\n");
        start();
        Player op = opWithRegion();
        op.getInventory().setItemInMainHand(item(Material.IRON_PICKAXE));
        Block ore = block(1, 61, 1, Material.DIAMOND_ORE);
        // An iron pickaxe does not match Req_Tool, so the break is cancelled and the ore stays.
        assertTrue(server.breakBlock(op, ore).isCancelled());
        assertEquals(Material.DIAMOND_ORE, ore.getType());
        op.getInventory().setItemInMainHand(item(Material.DIAMOND_PICKAXE));
        assertFalse(server.breakBlock(op, ore).isCancelled());
        Block log = block(2, 61, 1, Material.OAK_LOG);
        // Req_Tool none lets a log be broken with any item; with Delay 1 and no Replace_Block it
        // is back as a log within 20 ticks.
        assertFalse(server.breakBlock(op, log).isCancelled());
        server.tick(20);
        assertEquals(Material.OAK_LOG, log.getType());
    }

    @Test
    void onlyConfiguredEnabledBlocksInRegionsWhileBlockRegenIsOn() throws Exception {
        materials(ORE + "  OAK_LOG:\n    Enabled: false\n");
        start();
        Player op = opWithRegion();
        Block stone = block(1, 61, 1, Material.STONE);
        // Stone is not in Material.yml and the log is disabled, so inside a region both breaks are
        // refused.
        assertTrue(server.breakBlock(op, stone).isCancelled());
        assertTrue(server.breakBlock(op, block(2, 61, 1, Material.OAK_LOG)).isCancelled());
        Block outside = block(50, 61, 1, Material.DIAMOND_ORE);
        // x 50 lies outside the region, so the break goes ahead and the block simply stays air.
        assertFalse(server.breakBlock(op, outside).isCancelled());
        server.tick(1);
        assertEquals(Material.AIR, outside.getType());
        op.performCommand("regen menu");
        // Slot 13 turns Block_Regen off; after that, region blocks break freely, nothing
        // regenerates and no plugin drops appear.
        server.click(op, 13);
        assertFalse(server.breakBlock(op, stone).isCancelled());
        Block ore = block(3, 61, 1, Material.DIAMOND_ORE);
        server.breakBlock(op, ore);
        server.tick(1);
        assertEquals(Material.AIR, ore.getType());
        assertTrue(server.getWorld("world").drops.isEmpty());
    }

    @Test
    void onlyGrownCropsBreakAndComeBackGrownOrAsSeedlings() throws Exception {
        // No materials call here, so the plugin's default Material.yml decides how wheat behaves.
        start();
        Player op = opWithRegion();
        Block wheat = block(1, 61, 1, Material.WHEAT);
        // Wheat at age 0 is refused; only age 7, fully grown, may be broken.
        assertTrue(server.breakBlock(op, wheat).isCancelled());
        ((Ageable) wheat.getBlockData()).setAge(7);
        assertFalse(server.breakBlock(op, wheat).isCancelled());
        // At tick 200 the wheat is back at age 0, and one tick later it is fully grown.
        server.tick(200);
        assertEquals(Material.WHEAT, wheat.getType());
        assertEquals(0, ((Ageable) wheat.getBlockData()).getAge());
        server.tick(1);
        assertEquals(7, ((Ageable) wheat.getBlockData()).getAge());
        op.performCommand("regen menu");
        // Slot 15 toggles Regen_As_Seed, after which the regenerated wheat is still age 0 at tick
        // 201.
        server.click(op, 15);
        server.breakBlock(op, wheat);
        server.tick(201);
        assertEquals(0, ((Ageable) wheat.getBlockData()).getAge());
    }
}
