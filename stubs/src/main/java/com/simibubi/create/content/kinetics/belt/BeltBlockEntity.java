// Stand-in for Create: a belt segment.
package com.simibubi.create.content.kinetics.belt;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BeltBlockEntity extends KineticBlockEntity {
    public BeltBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // Positive speed runs the belt toward its facing, negative speed away from it.
    public Direction getMovementFacing() {
        Direction facing = getBlockState().getValue(BeltBlock.HORIZONTAL_FACING);
        return getSpeed() < 0 ? facing.getOpposite() : facing;
    }

    public @Nullable BeltBlockEntity getControllerBE() {
        throw new UnsupportedOperationException();
    }
}
