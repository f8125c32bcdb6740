// Stand-in for Create: what a Display Link reads, the block entity at its source position.
package com.simibubi.create.content.redstone.displayLink;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class DisplayLinkContext {
    private final Level level;
    private final BlockPos sourcePos;

    public DisplayLinkContext(Level level, BlockPos sourcePos) {
        this.level = level;
        this.sourcePos = sourcePos;
    }

    public BlockEntity getSourceBlockEntity() {
        return level.getBlockEntity(sourcePos);
    }
}
