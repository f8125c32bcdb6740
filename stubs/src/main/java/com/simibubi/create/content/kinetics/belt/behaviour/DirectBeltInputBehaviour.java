// Stand-in for Create: how a block takes items handed to it by a belt (or a block pushing out).
package com.simibubi.create.content.kinetics.belt.behaviour;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class DirectBeltInputBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<DirectBeltInputBehaviour> TYPE = new BehaviourType<>();
    private AvailabilityPredicate canInsert = side -> true;
    private OccupiedPredicate occupied = side -> false;
    /**
     * Throws unless a handler is set; Create's default inserts into the block's item handler
     * instead.
     */
    private InsertionCallback handler = (stack, side, simulate) -> {
        throw new UnsupportedOperationException();
    };

    public DirectBeltInputBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    /**
     * Sets nothing here; Create records a flag that lets belt funnels feed the block.
     */
    public DirectBeltInputBehaviour allowingBeltFunnels() {
        return this;
    }

    public DirectBeltInputBehaviour onlyInsertWhen(AvailabilityPredicate pred) {
        canInsert = pred;
        return this;
    }

    public DirectBeltInputBehaviour considerOccupiedWhen(OccupiedPredicate pred) {
        occupied = pred;
        return this;
    }

    public DirectBeltInputBehaviour setInsertionHandler(InsertionCallback callback) {
        handler = callback;
        return this;
    }

    public boolean canInsertFromSide(Direction side) {
        return canInsert.test(side);
    }

    public boolean isOccupied(Direction side) {
        return occupied.test(side);
    }

    public ItemStack handleInsertion(ItemStack stack, Direction side, boolean simulate) {
        return handler.apply(new TransportedItemStack(stack), side, simulate);
    }

    // The stand-in world has no belt funnels, so none ever takes part.
    public @Nullable ItemStack tryExportingToBeltFunnel(ItemStack stack, @Nullable Direction side, boolean simulate) {
        return null;
    }

    @FunctionalInterface
    public interface AvailabilityPredicate {
        boolean test(Direction side);
    }

    @FunctionalInterface
    public interface OccupiedPredicate {
        boolean test(Direction side);
    }

    @FunctionalInterface
    public interface InsertionCallback {
        ItemStack apply(TransportedItemStack stack, Direction side, boolean simulate);
    }
}
