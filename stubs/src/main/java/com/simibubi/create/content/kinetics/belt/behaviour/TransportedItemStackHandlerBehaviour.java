// Stand-in for Create: lets other blocks process the items on a belt segment.
package com.simibubi.create.content.kinetics.belt.behaviour;

import java.util.function.Function;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import org.jetbrains.annotations.Nullable;

public class TransportedItemStackHandlerBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<TransportedItemStackHandlerBehaviour> TYPE = new BehaviourType<>();

    public TransportedItemStackHandlerBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public void handleCenteredProcessingOnAllItems(float maxDistanceFromCenter,
        Function<TransportedItemStack, TransportedResult> processFunction) {
        throw new UnsupportedOperationException();
    }

    public record TransportedResult(boolean changed, @Nullable TransportedItemStack output) {
        public static TransportedResult doNothing() {
            return new TransportedResult(false, null);
        }

        public static TransportedResult removeItem() {
            return new TransportedResult(true, null);
        }

        public static TransportedResult convertTo(TransportedItemStack output) {
            return new TransportedResult(true, output);
        }
    }
}
