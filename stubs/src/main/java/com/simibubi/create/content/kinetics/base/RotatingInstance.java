// Stand-in for Create: a Flywheel instance of a model spinning about an axis.
package com.simibubi.create.content.kinetics.base;

import org.joml.Quaternionf;

import dev.engine_room.flywheel.lib.instance.ColoredLitOverlayInstance;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;

public class RotatingInstance extends ColoredLitOverlayInstance {
    public final Quaternionf rotation = new Quaternionf();
    public Direction.Axis rotationAxis = Direction.Axis.Y;
    public float rotationalSpeed;
    public float rotationOffset;

    public RotatingInstance setup(KineticBlockEntity be, Direction.Axis axis, float speed) {
        rotationAxis = axis;
        rotationalSpeed = speed;
        return this;
    }

    public RotatingInstance setPosition(Vec3i pos) { return this; }

    public RotatingInstance setRotationOffset(float offset) {
        rotationOffset = offset;
        return this;
    }

    // White, as Create colours instances only in its kinetic debug mode.
    public static int colorFromBE(KineticBlockEntity be) {
        return 0xFFFFFF;
    }
}
