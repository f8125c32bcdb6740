// Stand-in for Flywheel: an instance lit from one block.
package dev.engine_room.flywheel.lib.instance;

import net.minecraft.core.BlockPos;

public interface FlatLit {
    void lightFrom(BlockPos pos);
}
