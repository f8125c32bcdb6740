// Stand-in for Create: a value slot centred on the allowed sides of the block.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.function.BiPredicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CenteredSideValueBoxTransform extends ValueBoxTransform {
    private final BiPredicate<BlockState, Direction> allowedDirections;

    public CenteredSideValueBoxTransform(BiPredicate<BlockState, Direction> allowedDirections) {
        this.allowedDirections = allowedDirections;
    }

    @Override
    public boolean isSideActive(BlockState state, Direction direction) { return allowedDirections.test(state, direction); }
}
