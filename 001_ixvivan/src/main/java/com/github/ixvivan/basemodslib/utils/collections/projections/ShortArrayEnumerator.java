package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerator;

/**
 * Enumerates a range of a {@code short} array. The array is not copied and the range is fixed at
 * creation, so later changes to the elements show through but a grown list is not followed.
 */
public final class ShortArrayEnumerator extends BaseEnumerator<Short> implements IShortEnumerator
{
    private final short[] array;
    private final int offset, end;
    private int index;

    /**
     * Creates an enumerator over {@code count} elements of {@code array}, starting at {@code offset}.
     * @param array The array to read.
     * @param offset The index of the first element.
     * @param count The number of elements.
     */
    public ShortArrayEnumerator(short[] array, int offset, int count)
    {
        this.array = array;
        this.offset = offset;
        this.end = offset + count;
        this.index = offset - 1;
    }

    @Override
    public Short getCurrent() { return array[index]; }

    @Override
    protected boolean MoveNextImpl()
    {
        if (index < end) index++;
        return index < end;
    }

    @Override
    protected void ResetImpl() { index = offset - 1; }
}
