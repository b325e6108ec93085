// Stand-in for the Bukkit API: a block explodes (not Bukkit's code).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockExplodeEvent extends BlockEvent {
    public BlockExplodeEvent(Block block) {
        super(block);
    }
}
