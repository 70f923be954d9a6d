// Stand-in for Minecraft's net.minecraft.util.RandomSource: only what BML uses.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

/**
 * Declares only these methods; Minecraft's RandomSource also has static factories such as
 * create().
 */
public interface RandomSource {
    void setSeed(long seed);

    long nextLong();

    int nextInt();

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();

    RandomSource fork();

    PositionalRandomFactory forkPositional();
}
