package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Represents a non-generic collection of objects that can be accessed by index.
 */
public interface IList extends ICollection
{
    /**
     * Gets the element at the given index.
     * @param index The zero-based index.
     * @return The element.
     */
    Object GetItem(int index);

    /**
     * Replaces the element at the given index.
     * @param index The zero-based index.
     * @param value The new element.
     */
    void SetItem(int index, Object value);

    /**
     * Adds an item to the end of the list.
     * @param value The item to add.
     * @return The index at which the item was added.
     */
    int Add(Object value);

    /**
     * Removes all items.
     */
    void Clear();

    /**
     * Determines whether the list contains a value.
     * @param value The value to find.
     * @return true if found.
     */
    boolean Contains(Object value);

    /**
     * Finds the index of the first occurrence of a value.
     * @param value The value to find.
     * @return Its index, or -1 if it is absent.
     */
    int IndexOf(Object value);

    /**
     * Inserts an item at the given index; an index equal to the count appends.
     * @param index The zero-based index.
     * @param value The item to insert.
     */
    void Insert(int index, Object value);

    /**
     * Removes the first occurrence of a value.
     * @param value The value to remove.
     */
    void Remove(Object value);

    /**
     * Removes the item at the given index.
     * @param index The zero-based index.
     */
    void RemoveAt(int index);

    /**
     * Gets whether the list is read-only.
     * @return true if the list cannot be changed.
     */
    boolean GetIsReadOnly();

    /**
     * Gets whether the list has a fixed size.
     * @return true if items cannot be added or removed.
     */
    boolean GetIsFixedSize();
}
