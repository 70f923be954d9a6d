package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Represents a read-only collection of elements with a known count.
 * @param <T> The type of the elements.
 */
public interface IReadOnlyCollection<T> extends IEnumerable<T>
{
    /**
     * Gets the number of elements.
     * @return The element count.
     */
    int getCount();
}
