// Stand-in for Minecraft's net.minecraft.world.level.levelgen.MarsagliaPolarGaussian: only what BML uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class MarsagliaPolarGaussian {
    private final RandomSource random;
    private double spare;
    private boolean hasSpare;

    public MarsagliaPolarGaussian(RandomSource random) {
        this.random = random;
    }

    // Marsaglia's polar method: each accepted point gives two normal values; the second is kept.
    public double nextGaussian() {
        if (hasSpare) {
            hasSpare = false;
            return spare;
        }
        double x, y, s;
        do {
            x = 2 * random.nextDouble() - 1;
            y = 2 * random.nextDouble() - 1;
            s = x * x + y * y;
        } while (s >= 1 || s == 0);
        double factor = Math.sqrt(-2 * Math.log(s) / s);
        spare = y * factor;
        hasSpare = true;
        return x * factor;
    }
}
