/*
 * Gives the array-backed projections a shared index walk from offset up to offset + count, leaving
 * element access to typed subclasses that read at index. Stepping and resetting are final, so
 * every subclass walks its range the same way.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerator;

/**
 * Walks the indices of a fixed range of an array; the typed subclasses read the element at {@link #index}.
 * The range is fixed at creation, so a grown list is not followed.
 * @param <T> The boxed element type.
 */
abstract class ArrayRangeEnumerator<T> extends BaseEnumerator<T>
{
    private final int offset, end;
    /** The current index; {@code offset - 1} before the first element. */
    protected int index;

    protected ArrayRangeEnumerator(int offset, int count)
    {
        this.offset = offset;
        // Exclusive end, computed once at creation.
        this.end = offset + count;
        this.index = offset - 1;
    }

    @Override
    protected final boolean MoveNextImpl()
    {
        // The index stops at end, so later calls keep returning false: for offset 4 and count 3 it
        // goes 4, 5, 6, then 7, where it stays.
        if (index < end) index++;
        return index < end;
    }

    @Override
    protected final void ResetImpl() { index = offset - 1; }
}
