/*
 * Shared range checks and an index-based enumerator for the collection classes. Both checks
 * compare by subtraction so that sums of large arguments cannot wrap past the bound, and both rely
 * on callers rejecting negatives first. EnumerateByIndex turns any ITraversableCollection into an
 * enumerator by calling GetCount and GetItem, which is how JavaListView and
 * TraversableCollectionSlice enumerate.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerator;
import com.github.ixvivan.basemodslib.utils.collections.ITraversableCollection;

/**
 * Argument checks and small pieces shared by the collection classes.
 */
public final class CollectionHelpers
{
    private CollectionHelpers() {}

    /**
     * Checks that the range of {@code count} elements starting at {@code index} lies inside a
     * collection of {@code collectionCount} elements; the caller has rejected negative values.
     * @throws ArgumentOutOfRangeException If {@code index + count > collectionCount}.
     */
    public static void CheckIndexCountInsideCollectionBound(int index, int count, int collectionCount) throws ArgumentOutOfRangeException
    {
        // Written as a subtraction so a large index plus count cannot overflow.
        if (index > collectionCount - count)
            throw new ArgumentOutOfRangeException("index", "Index and count must denote a range inside the collection.");
    }

    /**
     * Checks that {@code count} elements fit an array of {@code arrayLength} slots from {@code arrayIndex} on.
     * @throws ArgumentException If {@code arrayIndex + count > arrayLength}.
     */
    public static void CheckCopyToArguments(int arrayIndex, int arrayLength, int count) throws ArgumentException
    {
        // Same subtraction form: with 10 slots, arrayIndex 8 and count 3 fail because 8 > 10 - 3,
        // while arrayIndex 7 passes.
        if (arrayIndex > arrayLength - count)
            throw new ArgumentException("The destination array is too short for the elements to copy.");
    }

    /**
     * Creates an enumerator that reads the collection by index, from 0 up to its count at each step.
     * @param collection The collection to read.
     * @return The enumerator.
     * @param <T> The element type.
     */
    public static <T> IEnumerator<T> EnumerateByIndex(ITraversableCollection<T> collection)
    {
        return new BaseEnumerator<>()
        {
            // -1 before the first element.
            private int index = -1;

            // Reads the collection at every call, so the value follows changes to the collection;
            // before the first MoveNext the index passed is -1.
            @Override
            public T getCurrent() { return collection.GetItem(index); }

            @Override
            protected boolean MoveNextImpl()
            {
                // The index stops at the count, so calls after the end keep returning false.
                // GetCount is read again each time, so a collection that grows during enumeration
                // is followed and one that shrinks ends sooner. For a count of 2 the index goes 0,
                // 1, then 2, where it stays.
                if (index < collection.GetCount()) index++;
                return index < collection.GetCount();
            }

            @Override
            protected void ResetImpl() { index = -1; }
        };
    }
}
