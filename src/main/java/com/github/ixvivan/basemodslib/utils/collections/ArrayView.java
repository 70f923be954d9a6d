/*
 * Exposes an existing array as a read-only collection that can be counted and indexed, without
 * copying it. Bounds are checked on each access, and enumeration is built from the view itself.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.utils.collections.helpers.CollectionHelpers;

/**
 * A read-only, indexable view over an array. The array is not copied, so writes to it show through.
 * @param <T> The element type.
 */
public final class ArrayView<T> implements ITraversableCollection<T>
{
    private final T[] array;

    /**
     * Creates a view over the given array or elements.
     * @param array The array to view.
     * @throws ArgumentNullException If {@code array} is {@code null}.
     */
    @SafeVarargs
    public ArrayView(T... array) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        // Only the reference is kept: called with separate elements, the view owns the varargs
        // array Java made; called with an existing array, it shares that array with the caller.
        this.array = array;
    }

    @Override
    public int GetCount() { return array.length; }

    @Override
    public T GetItem(int index) throws ArgumentOutOfRangeException
    {
        // A negative index is rejected here with its own message, before the helper checks a
        // one-element range at index against the array length.
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, array.length);
        return array[index];
    }

    @Override
    public IEnumerator<T> GetEnumerator() { return CollectionHelpers.EnumerateByIndex(this); }
}
