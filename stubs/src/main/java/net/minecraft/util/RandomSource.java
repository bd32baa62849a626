// Stand-in for Minecraft's RandomSource (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create(long seed) {
        return new Simple(seed);
    }

    void setSeed(long seed);

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    final class Simple extends Random implements RandomSource {
        Simple(long seed) {
            super(seed);
        }
    }
}
