package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Represents a read-only collection of elements that can be accessed by index.
 * @param <T> The type of the elements.
 */
public interface IReadOnlyList<T> extends IReadOnlyCollection<T>
{
    /**
     * Gets the element at the given index.
     * @param index The zero-based index.
     * @return The element.
     */
    T getItem(int index);
}
