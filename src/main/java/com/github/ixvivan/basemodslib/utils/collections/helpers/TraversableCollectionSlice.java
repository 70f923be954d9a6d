/*
 * Presents a fixed-length range of another indexable collection, translating each index by the
 * start offset and reading the source on every call. Create does no checking, so callers must keep
 * the range inside the source; the count is fixed at creation and does not follow later changes in
 * the source's size.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.utils.collections.ITraversableCollection;

/**
 * A live window of {@code count} elements of an indexable collection, starting at {@code index}.
 * @param <T> The element type.
 */
public final class TraversableCollectionSlice<T> implements ITraversableCollection<T>
{
    private final ITraversableCollection<T> source;
    /**
     * index is the window's start in the source, count its fixed length.
     */
    private final int index, count;

    private TraversableCollectionSlice(ITraversableCollection<T> source, int index, int count)
    {
        this.source = source;
        this.index = index;
        this.count = count;
    }

    /**
     * Creates the window; the caller has checked that it lies inside {@code source}.
     * @param source The collection to view.
     * @param index The index in {@code source} of the window's first element.
     * @param count The number of elements in the window.
     * @return The window.
     * @param <T> The element type.
     */
    public static <T> ITraversableCollection<T> Create(ITraversableCollection<T> source, int index, int count)
    {
        return new TraversableCollectionSlice<>(source, index, count);
    }

    /**
     * The fixed count, not the source's current size.
     */
    @Override
    public int GetCount() { return count; }

    @Override
    public T GetItem(int index) throws ArgumentOutOfRangeException
    {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        // With a count of 3, index 3 fails because 3 > 3 - 1; only 0 to 2 pass.
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, count);
        // this.index is the window's start, since the parameter hides the field: with a start of
        // 2, item 1 is the source's item 3.
        return source.GetItem(this.index + index);
    }

    @Override
    public IEnumerator<T> GetEnumerator() { return CollectionHelpers.EnumerateByIndex(this); }
}
