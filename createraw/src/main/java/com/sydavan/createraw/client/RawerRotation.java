package com.sydavan.createraw.client;

import org.joml.Matrix4f;

/**
 * Small client helpers for drawing the Rawer's stub shafts, kept out of
 * {@link RawerRenderer}.
 */
public final class RawerRotation {
    private RawerRotation() {
    }

    public static Matrix4f shaftTransform(int facingSteps, float spinRadians) {
        // Pivot on the block centre: spin about X for even facing steps and about
        // Z for odd ones, combined with the Y turn for the Rawer's facing.
        Matrix4f transform = new Matrix4f().translate(0.5f, 0.5f, 0.5f);
        // Even facing steps spin about X and odd steps about Z, matching the shaft axis chosen in
        // RawerRenderer.
        if ((facingSteps & 1) == 0) {
            transform.rotateX(spinRadians);
        } else {
            transform.rotateZ(spinRadians);
        }
        // JOML post-multiplies, so vertices get the facing turn first and are then spun about the
        // world X or Z axis through the centre.
        return transform
                .rotateY((float) Math.toRadians(-facingSteps * 90))
                .translate(-0.5f, -0.5f, -0.5f);
    }
}
