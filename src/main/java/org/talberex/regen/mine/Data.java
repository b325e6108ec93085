package org.talberex.regen.mine;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A block waiting to regenerate: where it is and the block it comes back as. Gson writes these to
 * block_data.json, so they hold plain values.
 */
public class Data {
    private final String world;
    private final double x;
    private final double y;
    private final double z;
    private final String material;

    public Data(Location location, Material material) {
        this.world = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.material = material.toString();
    }

    public String getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public String getMaterial() {
        return material;
    }
}
