// Stand-in for Flywheel: the host's visualization switch.
package dev.engine_room.flywheel.api.visualization;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.LevelAccessor;

public interface VisualizationManager {
    AtomicBoolean ENABLED = new AtomicBoolean();

    /**
     * This stub gives false until the host sets ENABLED, whatever the level is.
     */
    static boolean supportsVisualization(@Nullable LevelAccessor level) { return level != null && ENABLED.get(); }
}
