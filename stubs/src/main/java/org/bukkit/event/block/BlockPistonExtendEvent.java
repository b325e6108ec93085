// Stand-in for the Bukkit API: a piston extends (not Bukkit's code).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPistonExtendEvent extends BlockEvent {
    public BlockPistonExtendEvent(Block block) {
        super(block);
    }
}
