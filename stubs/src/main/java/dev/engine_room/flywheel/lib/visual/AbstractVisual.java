// Stand-in for Flywheel: base of visuals.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.instance.InstancerProvider;
import dev.engine_room.flywheel.api.visual.Visual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;

public abstract class AbstractVisual implements Visual {
    protected final VisualizationContext visualizationContext;
    protected boolean deleted;

    protected AbstractVisual(VisualizationContext ctx) { this.visualizationContext = ctx; }

    protected InstancerProvider instancerProvider() { return visualizationContext.instancerProvider(); }

    public void update(float partialTick) {
    }

    protected abstract void _delete();

    public final void delete() { if (!deleted) _delete(); deleted = true; }
}
