package org.talberex.regen.mine;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * A box of blocks in one world, edges included. The corners may come in either order; x1, y1 and
 * z1 hold the smaller coordinates. These fields are what Regcreate writes to Regions.yml.
 */
public class Cuboid {
    final String worldName;
    final int x1, y1, z1, x2, y2, z2;

    public Cuboid(Location pos1, Location pos2) {
        this(pos1.getWorld(), pos1.getBlockX(), pos1.getBlockY(), pos1.getBlockZ(), pos2.getBlockX(), pos2.getBlockY(), pos2.getBlockZ());
    }

    public Cuboid(World world, int x1, int y1, int z1, int x2, int y2, int z2) {
        this.worldName = world.getName();
        this.x1 = Math.min(x1, x2);
        this.y1 = Math.min(y1, y2);
        this.z1 = Math.min(z1, z2);
        this.x2 = Math.max(x1, x2);
        this.y2 = Math.max(y1, y2);
        this.z2 = Math.max(z1, z2);
    }

    public boolean contains(Location location) {
        return location.getWorld().getName().equals(worldName)
                && location.getBlockX() >= x1 && location.getBlockX() <= x2
                && location.getBlockY() >= y1 && location.getBlockY() <= y2
                && location.getBlockZ() >= z1 && location.getBlockZ() <= z2;
    }

    public boolean contains(Block block) {
        return contains(block.getLocation());
    }
}
