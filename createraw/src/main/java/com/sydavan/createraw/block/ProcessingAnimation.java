/*
 * Adds up rpm-weighted render time into a travel value and maps that travel to a belt texture
 * phase that wraps within [0, 1).
 */
package com.sydavan.createraw.block;

public final class ProcessingAnimation {
    private static final double BELT_SEGMENT_LENGTH = 63;
    private double lastTicks = Double.NaN;
    private double travel;

    public double sample(double renderTicks, float rpm) {
        // The first sample only records the time, and time that stands still or goes back adds
        // nothing.
        if (!Double.isNaN(lastTicks) && renderTicks > lastTicks) {
            travel += (renderTicks - lastTicks) * rpm;
        }
        lastTicks = renderTicks;
        return travel;
    }

    public static float beltPhase(double travel) {
        double phase = -travel / (BELT_SEGMENT_LENGTH * 8);
        return (float) (phase - Math.floor(phase));
    }
}
