/*
 * Turns the 64 random bits of IRandomSource.NextLong into other kinds of value, always taking the
 * high bits. NextInt keeps the top 32 bits. NextFloat scales the top 24 bits by 2^-24, and
 * NextDouble scales the top 53 bits by 2^-53, giving evenly spaced values in [0, 1). NextBoolean
 * reads the sign bit.
 */
package com.github.ixvivan.basemodslib.utils.random;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;

import java.util.List;

/**
 * Derives random values of other kinds from an {@link IRandomSource}; each call draws from
 * {@link IRandomSource#NextLong()}.
 */
public final class RandomUtils
{
    private RandomUtils() {}

    /**
     * Returns a random {@code int}; all 32 bits are random.
     */
    public static int NextInt(IRandomSource random) { return (int) (random.NextLong() >>> 32); }

    /**
     * Returns a random {@code float} in [0..1).
     */
    public static float NextFloat(IRandomSource random) { return (random.NextLong() >>> 40) * 0x1.0p-24f; }

    /**
     * Returns a random {@code double} in [0..1).
     */
    public static double NextDouble(IRandomSource random) { return (random.NextLong() >>> 11) * 0x1.0p-53; }

    /**
     * Returns {@code true} or {@code false} with equal chance.
     */
    public static boolean NextBoolean(IRandomSource random) { return random.NextLong() < 0; }

    /**
     * Returns a random {@code int} in [0..bound), each value with the same chance.
     * @param random The source to draw from.
     * @param bound The exclusive upper bound.
     * @return The value.
     * @throws ArgumentOutOfRangeException If {@code bound} is not positive.
     */
    public static int NextPositiveIntInRangeExclusive(IRandomSource random, int bound) throws ArgumentOutOfRangeException
    {
        // A bound of zero would make the % below throw ArithmeticException, so non-positive bounds
        // are rejected before any draw.
        if (bound <= 0) throw new ArgumentOutOfRangeException("bound", "Bound must be a positive value.");
        int bits, value;
        // Draws 31 bits and redraws the few values of the last, incomplete run of bound values, so
        // no result is more likely than another.
        do {
            // Shifting right by 33 leaves the top 31 bits, so bits lies in [0, 2^31 - 1] and is
            // never negative.
            bits = (int) (random.NextLong() >>> 33);
            // bits - value is the start of the run of bound values that contains bits; adding
            // bound - 1 overflows to a negative number when that run would pass 2^31 - 1. For
            // bound 3 and bits 2147483647, value is 1 and 2147483646 + 2 overflows, so the loop
            // draws again.
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0);
        return value;
    }

    /**
     * Creates a lookup that picks random elements of a Java list. The list is not copied, so later
     * changes to it are seen.
     * @param random The source to draw from.
     * @param list The list to pick from.
     * @return The lookup.
     * @param <T> The element type.
     * @throws ArgumentNullException If an argument is {@code null}.
     */
    @NotNull
    public static <T> IRandomLookup<T> CreateLookup(IRandomSource random, List<T> list) throws ArgumentNullException
    {
        // Both arguments are checked before construction, so a null is reported under its
        // parameter name when the lookup is created.
        ArgumentNullException.ThrowIfNull(random, "random");
        ArgumentNullException.ThrowIfNull(list, "list");
        return new JavaUtilListRandomLookup<>(random, list);
    }
}
