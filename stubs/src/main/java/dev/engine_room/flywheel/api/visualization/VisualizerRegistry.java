// Stand-in for Flywheel: visualizers per block entity type.
package dev.engine_room.flywheel.api.visualization;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class VisualizerRegistry {
    private static final Map<BlockEntityType<?>, BlockEntityVisualizer<?>> VISUALIZERS = new HashMap<>();

    public static <T extends BlockEntity> void setVisualizer(BlockEntityType<T> type, BlockEntityVisualizer<? super T> visualizer) {
        VISUALIZERS.put(type, visualizer);
    }

    public static @Nullable BlockEntityVisualizer<?> getVisualizer(BlockEntityType<?> type) { return VISUALIZERS.get(type); }
}
