// Stand-in for Minecraft: math helpers.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
}
