// Stand-in for Create: base of the Flywheel visuals of kinetic block entities.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual;

public abstract class KineticBlockEntityVisual<T extends KineticBlockEntity> extends AbstractBlockEntityVisual<T> {
    public KineticBlockEntityVisual(VisualizationContext context, T blockEntity, float partialTick) {
        super(context, blockEntity, partialTick);
    }

    // Stand-in networks have no capacity, so nothing is ever overstressed and no effect applies.
    public static void applyOverstressEffect(KineticBlockEntity be, RotatingInstance... instances) {
    }
}
