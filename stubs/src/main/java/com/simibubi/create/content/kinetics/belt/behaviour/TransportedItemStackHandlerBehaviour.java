// Stand-in for Create: lets other blocks process the items on a belt segment.
package com.simibubi.create.content.kinetics.belt.behaviour;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import org.jetbrains.annotations.Nullable;

public class TransportedItemStackHandlerBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<TransportedItemStackHandlerBehaviour> TYPE = new BehaviourType<>();
    public final List<TransportedItemStack> items = new ArrayList<>();

    public TransportedItemStackHandlerBehaviour(SmartBlockEntity be) {
        super(be);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    public void handleCenteredProcessingOnAllItems(float maxDistanceFromCenter,
        Function<TransportedItemStack, TransportedResult> processFunction) {
        for (TransportedItemStack item : List.copyOf(items)) {
            if (Math.abs(item.beltPosition - 0.5F) > maxDistanceFromCenter)
                continue;
            TransportedResult result = processFunction.apply(item);
            if (result.changed())
                items.set(items.indexOf(item), result.output());
        }
        items.removeIf(Objects::isNull);
    }

    /**
     * Holds one output; Create's result can also carry a list of outputs and an item left held.
     */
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
