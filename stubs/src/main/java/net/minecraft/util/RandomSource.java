// Stand-in for Minecraft: a seeded random source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float nextFloat() { return random.nextFloat(); }

            @Override
            public double nextDouble() { return random.nextDouble(); }

            @Override
            public int nextInt(int bound) { return random.nextInt(bound); }
        };
    }

    float nextFloat();

    double nextDouble();

    int nextInt(int bound);
}
