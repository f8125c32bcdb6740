// Stand-in for Flywheel: base of block entity visuals.
package dev.engine_room.flywheel.lib.visual;

import org.jetbrains.annotations.Nullable;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visual.LightUpdatedVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.FlatLit;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractBlockEntityVisual<T extends BlockEntity> extends AbstractVisual implements BlockEntityVisual<T>, LightUpdatedVisual {
    protected final T blockEntity;
    protected final BlockPos pos;

    public AbstractBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        super(ctx);
        this.blockEntity = blockEntity;
        this.pos = blockEntity.getBlockPos();
    }

    public BlockPos getVisualPosition() { return pos; }

    /**
     * Passes each instance the position; Flywheel reads packed light there and sets it on the
     * instances.
     */
    protected void relight(BlockPos pos, @Nullable FlatLit... instances) {
        for (FlatLit instance : instances)
            if (instance != null)
                instance.lightFrom(pos);
    }
}
