// Stand-in for Flywheel: a visual with tick.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.visual.TickableVisual;

public interface SimpleTickableVisual extends TickableVisual {
    void tick(TickableVisual.Context ctx);
}
