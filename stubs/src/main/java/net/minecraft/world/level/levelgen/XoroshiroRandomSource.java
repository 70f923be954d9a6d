// Stand-in for Minecraft's net.minecraft.world.level.levelgen.XoroshiroRandomSource: only what BML uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class XoroshiroRandomSource implements RandomSource {
    private long lo, hi;
    private final MarsagliaPolarGaussian gaussian = new MarsagliaPolarGaussian(this);

    public XoroshiroRandomSource(long seedLo, long seedHi) {
        lo = seedLo;
        hi = seedHi;
        if ((lo | hi) == 0) hi = 0x9E3779B97F4A7C15L; // an all-zero state would only ever give 0
    }

    @Override
    public void setSeed(long seed) {
        // Minecraft's setSeed mixes the seed into 128 bits and clears the spare Gaussian; this one
        // only XORs it and keeps the spare.
        lo = seed ^ 0x6A09E667F3BCC909L;
        hi = Long.rotateLeft(seed, 32) ^ 0x9E3779B97F4A7C15L;
    }

    // One step of xoroshiro128++.
    @Override
    public long nextLong() {
        long s0 = lo, s1 = hi;
        long result = Long.rotateLeft(s0 + s1, 17) + s0;
        s1 ^= s0;
        lo = Long.rotateLeft(s0, 49) ^ s1 ^ (s1 << 21);
        hi = Long.rotateLeft(s1, 28);
        return result;
    }

    /**
     * Minecraft's nextInt uses the low 32 bits, nextInt(bound) a multiply-shift and nextBoolean
     * the lowest bit, so values differ.
     */
    @Override
    public int nextInt() {
        return (int) (nextLong() >>> 32);
    }

    @Override
    public int nextInt(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        return (int) Math.floorMod(nextLong() >>> 1, (long) bound);
    }

    @Override
    public float nextFloat() {
        return (nextLong() >>> 40) * 0x1.0p-24f;
    }

    @Override
    public double nextDouble() {
        return (nextLong() >>> 11) * 0x1.0p-53;
    }

    @Override
    public boolean nextBoolean() {
        return nextLong() < 0;
    }

    @Override
    public double nextGaussian() {
        return gaussian.nextGaussian();
    }

    @Override
    public RandomSource fork() {
        return new XoroshiroRandomSource(nextLong(), nextLong());
    }

    @Override
    public PositionalRandomFactory forkPositional() {
        return new XoroshiroPositionalRandomFactory(nextLong(), nextLong());
    }

    public static class XoroshiroPositionalRandomFactory implements PositionalRandomFactory {
        private final long seedLo, seedHi;

        public XoroshiroPositionalRandomFactory(long seedLo, long seedHi) {
            this.seedLo = seedLo;
            this.seedHi = seedHi;
        }
    }
}
