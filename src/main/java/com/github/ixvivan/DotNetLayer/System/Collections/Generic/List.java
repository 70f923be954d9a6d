/*
 * Wraps a java.util.ArrayList with .NET-style names: Add appends, getCount reports the size,
 * TrimExcess shrinks the capacity, and GetEnumerator passes the backing list to
 * IterableEnumerator.
 */
package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;

import java.util.ArrayList;

/**
 * A list of elements that grows as needed, backed by a {@link ArrayList java.util.ArrayList}.
 * @param <T> The type of the elements.
 */
public class List<T> implements IEnumerable<T>
{
    /**
     * Holds every element; enumerators iterate this list directly, so a change made after
     * GetEnumerator reaches them.
     */
    private final ArrayList<T> items;

    /**
     * Creates an empty list.
     * @param capacity The number of elements the list can hold before it grows.
     * @throws ArgumentOutOfRangeException If {@code capacity} is negative.
     */
    public List(int capacity) throws ArgumentOutOfRangeException
    {
        // The check comes first, so a negative capacity raises ArgumentOutOfRangeException naming
        // the parameter rather than the exception ArrayList's constructor throws; zero is allowed
        // and only starts the list empty.
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
        items = new ArrayList<>(capacity);
    }

    /**
     * Gets the number of elements.
     * @return The element count.
     */
    public int getCount() { return items.size(); }

    /**
     * Adds an element to the end of the list.
     * @param item The element; may be null.
     */
    public void Add(@AllowNull T item) { items.add(item); }

    /**
     * Sets the capacity to the actual number of elements.
     */
    public void TrimExcess() { items.trimToSize(); }

    /**
     * Returns an enumerator over the elements in order; it fails after the list changes.
     */
    @Override
    public IEnumerator<T> GetEnumerator() { return new IterableEnumerator<>(items); }
}
