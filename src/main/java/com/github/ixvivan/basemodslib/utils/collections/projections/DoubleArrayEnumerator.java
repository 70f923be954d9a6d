/*
 * Exposes a fixed slice of a double array as a boxed IDoubleEnumerator; the base class holds the
 * position in index, and this class supplies only the element read at that position.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

/**
 * Enumerates a range of a {@code double} array. The array is not copied and the range is fixed at
 * creation, so later changes to the elements show through but a grown list is not followed.
 */
public final class DoubleArrayEnumerator extends ArrayRangeEnumerator<Double> implements IDoubleEnumerator
{
    private final double[] array;

    /**
     * Creates an enumerator over {@code count} elements of {@code array}, starting at {@code offset}.
     * @param array The array to read.
     * @param offset The index of the first element.
     * @param count The number of elements.
     */
    public DoubleArrayEnumerator(double[] array, int offset, int count)
    {
        super(offset, count);
        this.array = array;
    }

    /**
     * Autoboxes array[index] on each call; Double has no required box cache, so each read may make
     * a new Double.
     */
    @Override
    public Double getCurrent() { return array[index]; }
}
