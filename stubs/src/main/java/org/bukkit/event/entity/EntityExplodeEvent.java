// Stand-in for the Bukkit API: an entity explodes at a location (not Bukkit's code).
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
    private final Location location;
    private final List<Block> blocks;

    /** An explosion at the location that would destroy the blocks. */
    public EntityExplodeEvent(Location location, Block... blocks) {
        this.location = location;
        this.blocks = new ArrayList<>(Arrays.asList(blocks));
    }

    public List<Block> blockList() {
        return blocks;
    }

    public Location getLocation() {
        return location;
    }
}
