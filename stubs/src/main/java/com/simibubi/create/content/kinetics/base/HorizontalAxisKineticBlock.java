// Stand-in for Create: kinetic blocks placed with a horizontal shaft axis.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Only the static helper is here; in Create this class is itself a KineticBlock with a horizontal
 * axis.
 */
public class HorizontalAxisKineticBlock {
    public static @Nullable Direction.Axis getPreferredHorizontalAxis(BlockPlaceContext context) {
        Level level = context.getLevel();
        Direction.Axis preferred = null;
        for (Direction side : Direction.Plane.HORIZONTAL) {
            BlockPos pos = context.getClickedPos().relative(side);
            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof IRotate rotate) || !rotate.hasShaftTowards(level, pos, state, side.getOpposite()))
                continue;
            if (preferred != null && preferred != side.getAxis())
                return null;
            preferred = side.getAxis();
        }
        return preferred;
    }
}
