package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.OverflowException;

/**
 * A collection that stores its elements in an array, whose spare room can be managed.
 */
public interface IArrayBasedCollection
{

    /**
     * Ensures that the array has room for the given amount of additional elements.
     * @param n_elements The amount of elements to make room for, beyond the current count.
     * @throws OverflowException If the needed size does not fit an {@code int}.
     * @throws ArgumentOutOfRangeException If {@code n_elements} is negative.
     */
    void EnsureCapacity(int n_elements) throws OverflowException, ArgumentOutOfRangeException;

    /**
     * Shrinks the array to the current count of elements.
     */
    void TrimExcess();

}
