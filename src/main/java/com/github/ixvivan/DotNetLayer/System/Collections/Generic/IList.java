package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Represents a collection of elements that can be accessed by index.
 * @param <T> The type of the elements.
 */
public interface IList<T> extends ICollection<T>
{
    /**
     * Gets the element at the given index.
     * @param index The zero-based index.
     * @return The element.
     */
    T getItem(int index);

    /**
     * Replaces the element at the given index.
     * @param index The zero-based index.
     * @param item The new element.
     */
    void setItem(int index, T item);

    /**
     * Finds the index of the first occurrence of an item.
     * @param item The item to find.
     * @return Its index, or -1 if it is absent.
     */
    int IndexOf(T item);

    /**
     * Inserts an item at the given index; an index equal to the count appends.
     * @param index The zero-based index.
     * @param item The item to insert.
     */
    void Insert(int index, T item);

    /**
     * Removes the item at the given index.
     * @param index The zero-based index.
     */
    void RemoveAt(int index);
}
