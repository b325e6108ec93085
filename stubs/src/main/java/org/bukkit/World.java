// Stand-in for the Bukkit API: a world of blocks that records what appears in it (not Bukkit's code).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    /** Items dropped and experience orbs spawned, for the host to read. */
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<ExperienceOrb> orbs = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }

    public ExperienceOrb spawnEntity(Location location, EntityType type) {
        ExperienceOrb orb = new ExperienceOrb();
        orbs.add(orb);
        return orb;
    }
}
