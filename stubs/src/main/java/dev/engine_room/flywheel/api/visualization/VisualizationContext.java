// Stand-in for Flywheel: where visuals are created.
package dev.engine_room.flywheel.api.visualization;

import dev.engine_room.flywheel.api.instance.InstancerProvider;

public interface VisualizationContext {
    default InstancerProvider instancerProvider() {
        return new InstancerProvider() {
        };
    }
}
