// Stand-in for Flywheel: a coloured, lit instance.
package dev.engine_room.flywheel.lib.instance;

import org.jetbrains.annotations.Nullable;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.model.Model;
import net.minecraft.core.BlockPos;

public abstract class ColoredLitOverlayInstance implements Instance, FlatLit {
    public @Nullable Model model;
    public int color = 0xFFFFFF;
    public @Nullable BlockPos lightPos;
    public boolean changed;
    public boolean deleted;

    public ColoredLitOverlayInstance colorRgb(int rgb) { color = rgb & 0xFFFFFF; return this; }

    public void lightFrom(BlockPos pos) { lightPos = pos; }

    public void setChanged() { changed = true; }

    public void delete() { deleted = true; }
}
