// Stand-in for Create: a belt segment.
package com.simibubi.create.content.kinetics.belt;

import java.util.List;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.belt.behaviour.DirectBeltInputBehaviour;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BeltBlockEntity extends KineticBlockEntity {
    public BeltBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // Items coming along the belt start at its beginning, others at its centre.
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        TransportedItemStackHandlerBehaviour handler = new TransportedItemStackHandlerBehaviour(this);
        behaviours.add(handler);
        behaviours.add(new DirectBeltInputBehaviour(this).setInsertionHandler((transported, side, simulate) -> {
            TransportedItemStack added = transported.copy();
            added.beltPosition = side == getMovementFacing() ? 0F : 0.5F;
            if (!simulate)
                handler.items.add(added);
            return ItemStack.EMPTY;
        }));
    }

    // Unlocked items move; at the end they wait for the input ahead. A segment is its own belt.
    @Override
    public void tick() {
        super.tick();
        Direction facing = getMovementFacing();
        List<TransportedItemStack> items = getBehaviour(TransportedItemStackHandlerBehaviour.TYPE).items;
        for (TransportedItemStack item : List.copyOf(items)) {
            if (item.locked || getSpeed() == 0)
                continue;
            item.beltPosition = Math.min(1F, item.beltPosition + Math.abs(getSpeed()) / 480F);
            DirectBeltInputBehaviour ahead = BlockEntityBehaviour.get(level, worldPosition.relative(facing), DirectBeltInputBehaviour.TYPE);
            if (item.beltPosition == 1F && ahead != null && ahead.canInsertFromSide(facing) && !ahead.isOccupied(facing)
                && (item.stack = ahead.handleInsertion(item.stack, facing, false)).isEmpty())
                items.remove(item);
        }
    }

    // Positive speed runs the belt toward its facing, negative speed away from it.
    public Direction getMovementFacing() {
        Direction facing = getBlockState().getValue(BeltBlock.HORIZONTAL_FACING);
        return getSpeed() < 0 ? facing.getOpposite() : facing;
    }

    /**
     * Create returns the controller segment of a multi-block belt, or null when it is not loaded.
     */
    public @Nullable BeltBlockEntity getControllerBE() {
        return this;
    }
}
