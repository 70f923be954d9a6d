package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Defines methods to manipulate a generic collection.
 * @param <T> The type of the elements.
 */
public interface ICollection<T> extends IEnumerable<T>
{
    /**
     * Gets the number of elements.
     * @return The element count.
     */
    int getCount();

    /**
     * Gets whether the collection is read-only.
     * @return true if the collection cannot be changed.
     */
    boolean getIsReadOnly();

    /**
     * Adds an item.
     * @param item The item to add.
     */
    void Add(T item);

    /**
     * Removes all items.
     */
    void Clear();

    /**
     * Determines whether the collection contains an item.
     * @param item The item to find.
     * @return true if found.
     */
    boolean Contains(T item);

    /**
     * Copies the elements to an array, starting at the given array index.
     * @param array The destination array.
     * @param arrayIndex The index in {@code array} at which copying begins.
     */
    void CopyTo(T[] array, int arrayIndex);

    /**
     * Removes the first occurrence of an item.
     * @param item The item to remove.
     * @return true if an item was removed.
     */
    boolean Remove(T item);
}
