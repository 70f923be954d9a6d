package com.github.ixvivan.basemodslib.utils.random;

/**
 * A source of random 64-bit values. Every other kind of random value is derived from
 * {@link #NextLong()} by {@link RandomUtils}.
 */
public interface IRandomSource
{

    /**
     * Returns the seed this source was created with, or 0 when it is not known.
     * @return The seed.
     */
    long GetSeed();

    /**
     * Returns the next random value; all 64 bits are random.
     * @return The next value.
     */
    long NextLong();

}
