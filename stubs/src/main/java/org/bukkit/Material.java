// Stand-in for the Bukkit API: the block and item types the plugin names (not Bukkit's code).
package org.bukkit;

import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, COBBLESTONE, DIRT, BEDROCK, FARMLAND, BARRIER, PAPER,
    COAL_ORE, DEEPSLATE_COAL_ORE, IRON_ORE, DEEPSLATE_IRON_ORE, GOLD_ORE, DEEPSLATE_GOLD_ORE,
    DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, REDSTONE_ORE,
    DEEPSLATE_REDSTONE_ORE, LAPIS_ORE, DEEPSLATE_LAPIS_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE,
    NETHER_GOLD_ORE, ANCIENT_DEBRIS, NETHER_QUARTZ_ORE,
    OAK_WOOD, SPRUCE_WOOD, JUNGLE_WOOD, BIRCH_WOOD, ACACIA_WOOD, DARK_OAK_WOOD, WARPED_STEM,
    CRIMSON_STEM, ACACIA_LOG, BIRCH_LOG, JUNGLE_LOG, DARK_OAK_LOG, OAK_LOG, SPRUCE_LOG,
    COAL_BLOCK, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, EMERALD_BLOCK, REDSTONE_BLOCK, LAPIS_BLOCK,
    NETHERITE_BLOCK, WEATHERED_COPPER, COPPER_BLOCK, EXPOSED_COPPER, OXIDIZED_COPPER,
    /**
     * Only the five types given an age here get Ageable data; in the game SUGAR_CANE, CACTUS, KELP
     * and BAMBOO are also ageable, but this stub gives them plain BlockData.
     */
    WHEAT(7), CARROTS(7), POTATOES(7), BEETROOTS(3), NETHER_WART(3), CARROT, POTATO, BEETROOT,
    WHEAT_SEEDS, PUMPKIN, MELON, SUGAR_CANE, BAMBOO, CACTUS, KELP,
    COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, QUARTZ, NETHER_STAR, NAME_TAG, CLOCK, COMPASS,
    DROPPER, EXPERIENCE_BOTTLE, ENCHANTED_BOOK, PLAYER_HEAD, REDSTONE_TORCH, CHEST_MINECART,
    DAMAGED_ANVIL, COMMAND_BLOCK, CHAIN_COMMAND_BLOCK, RED_WOOL, GREEN_WOOL,
    YELLOW_STAINED_GLASS_PANE, WHITE_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE,
    WOODEN_AXE(0, 59), WOODEN_PICKAXE(0, 59), WOODEN_SWORD(0, 59), WOODEN_SHOVEL(0, 59), WOODEN_HOE(0, 59),
    SHEARS(0, 238),
    STONE_AXE(0, 131), STONE_PICKAXE(0, 131), STONE_SWORD(0, 131), STONE_SHOVEL(0, 131), STONE_HOE(0, 131),
    IRON_AXE(0, 250), IRON_PICKAXE(0, 250), IRON_SWORD(0, 250), IRON_SHOVEL(0, 250), IRON_HOE(0, 250),
    GOLDEN_AXE(0, 32), GOLDEN_PICKAXE(0, 32), GOLDEN_SWORD(0, 32), GOLDEN_SHOVEL(0, 32), GOLDEN_HOE(0, 32),
    DIAMOND_AXE(0, 1561), DIAMOND_PICKAXE(0, 1561), DIAMOND_SWORD(0, 1561), DIAMOND_SHOVEL(0, 1561),
    DIAMOND_HOE(0, 1561),
    NETHERITE_AXE(0, 2031), NETHERITE_PICKAXE(0, 2031), NETHERITE_SWORD(0, 2031), NETHERITE_SHOVEL(0, 2031),
    NETHERITE_HOE(0, 2031);

    /** The highest age of a crop block, 0 for any other type. */
    private final int maximumAge;
    private final short maxDurability;

    Material() {
        this(0, 0);
    }

    Material(int maximumAge) {
        this(maximumAge, 0);
    }

    Material(int maximumAge, int maxDurability) {
        this.maximumAge = maximumAge;
        this.maxDurability = (short) maxDurability;
    }

    /** The type with exactly this name, or null. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public boolean isAir() {
        return this == AIR;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /** Fresh block data of this type; a crop starts at age 0. */
    public BlockData createBlockData() {
        return maximumAge > 0 ? new Ageable(this, maximumAge) : new BlockData(this);
    }
}
