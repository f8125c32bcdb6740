// Stand-in for Create: a Flywheel instance whose texture scrolls across a sprite shift.
package com.simibubi.create.content.processing.burner;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;

import dev.engine_room.flywheel.lib.instance.ColoredLitOverlayInstance;
import net.createmod.catnip.render.SpriteShiftEntry;
import net.minecraft.core.Vec3i;

/**
 * Scale factors, position, speeds and the U offset are dropped here; Create's instance keeps them
 * all.
 */
public class ScrollInstance extends ColoredLitOverlayInstance {
    public SpriteShiftEntry spriteShift;
    public float offsetV;
    public final Quaternionf rotation = new Quaternionf();

    public ScrollInstance setSpriteShift(SpriteShiftEntry spriteShift, float factorU, float factorV) {
        this.spriteShift = spriteShift;
        return this;
    }

    public ScrollInstance position(Vec3i position) { return this; }

    public ScrollInstance rotation(Quaternionfc rotation) {
        this.rotation.set(rotation);
        return this;
    }

    public ScrollInstance speed(float speedU, float speedV) { return this; }

    public ScrollInstance offset(float offsetU, float offsetV) {
        this.offsetV = offsetV;
        return this;
    }
}
