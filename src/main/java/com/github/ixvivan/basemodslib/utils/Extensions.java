/*
 * Collects static helpers that keep no state: int minimum, maximum and clamp, float and int linear
 * interpolation, a float ceiling and an unchecked generic cast. Clamp tests the lower bound first,
 * so Clamp(-2, 0, 3) gives 0 and Clamp(5, 0, 3) gives 3. Ceiling rounds toward positive infinity,
 * so -2.4 gives -2. TypeCast performs no check because of erasure, so a wrong type surfaces as
 * ClassCastException wherever the result is next used as that type.
 */
package com.github.ixvivan.basemodslib.utils;

import com.github.ixvivan.basemodslib.utils.annotations.Pure;

/**
 * Small numeric and casting helpers, named after their .NET counterparts.
 */
public final class Extensions
{
    private Extensions() {}

    /**
     * Returns the smaller of two values.
     * @param a The first value.
     * @param b The second value.
     * @return {@code a} or {@code b}, whichever is smaller.
     */
    @Pure
    public static int Min(int a, int b) { return Math.min(a, b); }

    /**
     * Returns the larger of two values.
     * @param a The first value.
     * @param b The second value.
     * @return {@code a} or {@code b}, whichever is larger.
     */
    @Pure
    public static int Max(int a, int b) { return Math.max(a, b); }

    /**
     * Limits a value to the range [min..max].
     * @param value The value to limit.
     * @param min The lowest value returned.
     * @param max The highest value returned.
     * @return {@code min} below the range, {@code max} above it, else {@code value}.
     */
    @Pure
    public static int Clamp(int value, int min, int max) { return value < min ? min : Math.min(value, max); }

    /**
     * Linearly interpolates between two values.
     * @param delta The position between the values; 0 gives {@code start} and 1 gives {@code end}.
     * @param start The value at delta 0.
     * @param end The value at delta 1.
     * @return {@code start + (end - start) * delta}.
     */
    @Pure
    public static float Lerp(float delta, float start, float end) { return start + (end - start) * delta; }

    /**
     * Linearly interpolates between two integers, rounding to the nearest one.
     * @param delta The position between the values; 0 or less gives {@code start}, 1 gives {@code end}.
     * @param start The value at delta 0.
     * @param end The value at delta 1.
     * @return The interpolated value.
     */
    @Pure
    public static int LerpInt(float delta, int start, int end)
    {
        // Any delta at or below zero returns start exactly and skips the rounding; a delta above 1
        // is not limited and extrapolates past end.
        if (delta <= 0.0f) return start;
        // Math.round rounds halves upward: LerpInt(0.5f, 0, 3) gives 0 + round(1.5) = 2, and
        // LerpInt(0.5f, 3, 0) gives 3 + round(-1.5) = 3 - 1 = 2.
        return start + Math.round((end - start) * delta);
    }

    /**
     * Returns the smallest integer that is not less than the value, so 2.4 gives 3.
     * @param value The value to round up.
     * @return The value rounded up.
     */
    @Pure
    public static int Ceiling(float value) { return (int) Math.ceil(value); }

    /**
     * Casts an object to the requested type without a check; a wrong type fails where the result is
     * used.
     * @param obj The object to cast.
     * @return {@code obj} as {@code T}.
     * @param <T> The type to cast to.
     */
    @Pure
    @SuppressWarnings("unchecked")
    public static <T> T TypeCast(Object obj) { return (T) obj; }
}
