/*
 * Static helpers over Object arrays that the collection types use to search, copy and clear
 * ranges. Each method first rejects a null array with ArgumentNullException. Range checking is
 * then left to Java, so bad indexes surface as the JDK's own index exceptions. BinarySearch orders
 * elements through an IComparer, while IndexOf uses plain equality.
 */
package com.github.ixvivan.DotNetLayer.System;

import com.github.ixvivan.DotNetLayer.System.Collections.Comparer;
import com.github.ixvivan.DotNetLayer.System.Collections.IComparer;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stands for the static members of {@code System.Array}, working on {@code Object[]} arrays.
 */
public final class Array
{
    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private Array() {}

    /**
     * Searches the sorted range {@code [index, index + length)} of {@code array} for {@code value}.
     * @param array The sorted array to search.
     * @param index The first index of the range.
     * @param length The length of the range.
     * @param value The value to find.
     * @param comparer The comparer that defines the order; null means {@link Comparer#Default}.
     * @return The index of the value if found; otherwise the bitwise complement of the index where it would
     * be inserted. Example: in [1,3,5], 4 gives ~2 = -3.
     */
    public static int BinarySearch(Object[] array, int index, int length, @AllowNull Object value, @AllowNull IComparer comparer)
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        // A null comparer falls back to the shared Comparer, which sorts null first and otherwise
        // needs Comparable elements.
        if (comparer == null) comparer = Comparer.Default;
        // high starts at the last index of the range. A length of 0 leaves high below low, so the
        // loop is skipped and ~index is returned.
        int low = index, high = index + length - 1;
        while (low <= high)
        {
            // The unsigned shift halves the sum correctly even when low + high passes
            // Integer.MAX_VALUE, where dividing by 2 would give a negative index.
            int middle = (low + high) >>> 1;
            int order = comparer.Compare(array[middle], value);
            if (order == 0) return middle;
            if (order < 0) low = middle + 1;
            else high = middle - 1;
        }
        // low is now the first index whose element sorts after value, so this result is always
        // negative and ~result gives the insertion point. Searching [1,3,5] for 0 ends with low 0
        // and returns -1.
        return ~low;
    }

    /**
     * Copies the first {@code length} elements of {@code sourceArray} to the start of {@code destinationArray}.
     * @param sourceArray The array to copy from.
     * @param destinationArray The array to copy to.
     * @param length The number of elements to copy.
     */
    public static void Copy(Object[] sourceArray, Object[] destinationArray, int length)
    {
        Copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies {@code length} elements; the ranges may overlap within one array, as when shifting elements.
     * @param sourceArray The array to copy from.
     * @param sourceIndex The first index to copy from.
     * @param destinationArray The array to copy to.
     * @param destinationIndex The first index to copy to.
     * @param length The number of elements to copy.
     */
    public static void Copy(Object[] sourceArray, int sourceIndex, Object[] destinationArray, int destinationIndex, int length)
    {
        ArgumentNullException.ThrowIfNull(sourceArray, "sourceArray");
        ArgumentNullException.ThrowIfNull(destinationArray, "destinationArray");
        // System.arraycopy acts as if the source range were first copied aside, so overlapping
        // ranges in one array shift correctly. An element that the destination cannot hold throws
        // ArrayStoreException.
        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Sets the elements of the range {@code [index, index + length)} to null.
     * @param array The array to clear.
     * @param index The first index to clear.
     * @param length The number of elements to clear.
     */
    public static void Clear(Object[] array, int index, int length)
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        Arrays.fill(array, index, index + length, null);
    }

    /**
     * Searches the range {@code [startIndex, startIndex + count)} for the first element equal to
     * {@code value}; null matches null.
     * @param array The array to search.
     * @param value The value to find.
     * @param startIndex The first index to search.
     * @param count The number of elements to search.
     * @return The index of the first match, or -1 if there is none.
     */
    public static int IndexOf(Object[] array, @AllowNull Object value, int startIndex, int count)
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        // The bound is startIndex + count, so a count of 0 returns -1 without reading the array.
        // Objects.equals calls the stored element's equals, which decides a match.
        for (int i = startIndex; i < startIndex + count; i++)
            if (Objects.equals(array[i], value)) return i;
        return -1;
    }
}
