// Stand-in for Create: a value slot centred on the allowed sides of the block.
package com.simibubi.create.foundation.blockEntity.behaviour;

import java.util.function.BiPredicate;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class CenteredSideValueBoxTransform extends ValueBoxTransform {
    public CenteredSideValueBoxTransform(BiPredicate<BlockState, Direction> allowedDirections) {
    }
}
