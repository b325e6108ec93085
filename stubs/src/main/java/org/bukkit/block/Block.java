// Stand-in for the Bukkit API: one block of a world (not Bukkit's code).
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private BlockData data = Material.AIR.createBlockData();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return data.getMaterial();
    }

    public void setType(Material type) {
        data = type.createBlockData();
    }

    public BlockData getBlockData() {
        return data;
    }

    public void setBlockData(BlockData blockData) {
        data = blockData;
    }

    /** A plain stand-in for the game's loot: one item of the block's own type, none for air. */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (getType() != Material.AIR) {
            drops.add(new ItemStack(getType(), 1));
        }
        return drops;
    }
}
