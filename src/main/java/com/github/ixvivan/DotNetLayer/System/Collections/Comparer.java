/*
 * Gives the default ordering for non-generic comparisons such as Array.BinarySearch. Identical
 * references are equal, null sorts first, and otherwise the left object's compareTo decides.
 */
package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;

/**
 * Compares two objects through {@link Comparable}, which stands for .NET's {@code IComparable}.
 */
public final class Comparer implements IComparer
{
    /**
     * The shared instance.
     */
    public static final Comparer Default = new Comparer();

    /**
     * Use {@link #Default}.
     */
    private Comparer() {}

    /**
     * Compares two objects: null sorts before any other object; otherwise {@code x.compareTo(y)}.
     * @throws ArgumentException If neither object is null and x is not {@link Comparable}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int Compare(Object x, Object y) throws ArgumentException
    {
        // Reference equality is checked first, which also makes two nulls compare as 0.
        if (x == y) return 0;
        if (x == null) return -1;
        if (y == null) return 1;
        // Only x must be Comparable. If it cannot compare against y's type, compareTo's own
        // exception, such as ClassCastException, propagates.
        if (x instanceof Comparable<?> comparable)
            return ((Comparable<Object>) comparable).compareTo(y);
        throw new ArgumentException("At least one object must implement IComparable.");
    }
}
