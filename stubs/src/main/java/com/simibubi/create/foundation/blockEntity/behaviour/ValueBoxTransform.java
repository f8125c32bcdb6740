// Stand-in for Create: where a behaviour's value slot sits on the block.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ValueBoxTransform {
    public abstract boolean isSideActive(BlockState state, Direction direction);
}
