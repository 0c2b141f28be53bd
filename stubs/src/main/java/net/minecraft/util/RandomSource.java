// Stand-in for Minecraft's RandomSource, written for this project's host.
package net.minecraft.util;

import java.util.Random;

/**
 * Minecraft's RandomSource is an interface; this stub is instead a final class wrapping
 * java.util.Random.
 */
public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create() {
        return new RandomSource(new Random().nextLong());
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
