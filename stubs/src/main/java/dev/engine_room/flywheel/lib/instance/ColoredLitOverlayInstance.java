// Stand-in for Flywheel: a lit instance (its colour is not kept).
package dev.engine_room.flywheel.lib.instance;

import org.jetbrains.annotations.Nullable;

import dev.engine_room.flywheel.api.instance.Instance;
import net.minecraft.core.BlockPos;

public abstract class ColoredLitOverlayInstance implements Instance, FlatLit {
    public @Nullable BlockPos lightPos;
    public boolean deleted;

    /**
     * This stub ignores the colour, unlike Flywheel, which stores it.
     */
    public ColoredLitOverlayInstance colorRgb(int rgb) { return this; }

    public void lightFrom(BlockPos pos) { lightPos = pos; }

    public void setChanged() {
    }

    public void delete() { deleted = true; }
}
