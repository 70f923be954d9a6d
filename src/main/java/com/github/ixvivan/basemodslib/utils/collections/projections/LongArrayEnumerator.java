/*
 * Exposes a fixed slice of a long array as a boxed ILongEnumerator; the base class holds the
 * position in index, and this class supplies only the element read at that position.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

/**
 * Enumerates a range of a {@code long} array. The array is not copied and the range is fixed at
 * creation, so later changes to the elements show through but a grown list is not followed.
 */
public final class LongArrayEnumerator extends ArrayRangeEnumerator<Long> implements ILongEnumerator
{
    private final long[] array;

    /**
     * Creates an enumerator over {@code count} elements of {@code array}, starting at {@code offset}.
     * @param array The array to read.
     * @param offset The index of the first element.
     * @param count The number of elements.
     */
    public LongArrayEnumerator(long[] array, int offset, int count)
    {
        super(offset, count);
        this.array = array;
    }

    /**
     * Autoboxes array[index] on each call; values from -128 to 127 reuse cached boxes, and others
     * may get a new box per read.
     */
    @Override
    public Long getCurrent() { return array[index]; }
}
