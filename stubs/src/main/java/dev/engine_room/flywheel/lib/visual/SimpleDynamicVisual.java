// Stand-in for Flywheel: a visual with beginFrame.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.visual.DynamicVisual;

public interface SimpleDynamicVisual extends DynamicVisual {
    void beginFrame(DynamicVisual.Context ctx);
}
