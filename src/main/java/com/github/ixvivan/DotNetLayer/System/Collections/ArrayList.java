/*
 * Keeps items in the first size slots of an Object array and doubles the array when it is full.
 * Every write goes through Insert, RemoveAt, SetItem or Clear, which shift elements with
 * System.arraycopy and bump a version counter. An enumerator captures that counter when it is
 * created and compares it on each MoveNext or Reset, so a change during enumeration fails with
 * InvalidOperationException.
 */
package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.Array;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;

import java.util.Arrays;

/**
 * A list of objects, null included, whose array grows as needed.
 */
public class ArrayList implements IList
{
    /**
     * Slots from size up to items.length are always kept null, so the list holds no reference to a
     * removed item.
     */
    private Object[] items;
    private int size;
    /**
     * Bumped by every change, so open enumerators fail on their next MoveNext.
     */
    private int version;

    /**
     * Creates an empty list with capacity 0; the first Add makes room for 4 items, then the capacity doubles.
     */
    public ArrayList()
    {
        items = new Object[0];
    }

    /**
     * Creates an empty list with the given capacity.
     * @param capacity The number of items the list can hold before it grows.
     * @throws ArgumentOutOfRangeException If {@code capacity} is negative.
     */
    public ArrayList(int capacity) throws ArgumentOutOfRangeException
    {
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
        items = new Object[capacity];
    }

    @Override
    public int getCount() { return size; }

    /**
     * Gets the number of items the list can hold before it grows.
     * @return The length of the backing array.
     */
    public int GetCapacity() { return items.length; }

    /**
     * Sets the capacity exactly: 3 stored items and {@code SetCapacity(8)} give a capacity of 8.
     * @param value The new capacity.
     * @throws ArgumentOutOfRangeException If {@code value} is less than the count.
     */
    public void SetCapacity(int value) throws ArgumentOutOfRangeException
    {
        if (value < size) throw new ArgumentOutOfRangeException("value", "New capacity cannot be less than the collection's current number of elements.");
        // Arrays.copyOf pads with nulls when growing; no copy is made when the capacity already
        // matches.
        if (value != items.length) items = Arrays.copyOf(items, value);
    }

    @Override
    public Object getSyncRoot() { return this; }

    @Override
    public boolean GetIsReadOnly() { return false; }

    @Override
    public boolean GetIsFixedSize() { return false; }

    @Override
    public boolean getIsSynchronized() { return false; }

    /**
     * Searching only the first size slots keeps a lookup for null from matching the empty spare
     * slots.
     */
    @Override
    public int IndexOf(@AllowNull Object value) { return Array.IndexOf(items, value, 0, size); }

    @Override
    public boolean Contains(@AllowNull Object value) { return IndexOf(value) >= 0; }

    @Override
    public IEnumerator GetEnumerator() { return new Enumerator(); }

    @Override
    public void CopyTo(Object array, int index)
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        // The destination must be a Java array with room from index onward. System.arraycopy
        // throws ArrayStoreException for a non-array or an incompatible element type.
        System.arraycopy(items, 0, array, index, size);
    }

    @Override
    public void Clear()
    {
        // Nulls the used slots but keeps the capacity, so refilling the list does not reallocate.
        Array.Clear(items, 0, size);
        size = 0;
        version++;
    }

    @Override
    public Object GetItem(int index) throws ArgumentOutOfRangeException
    {
        CheckIndex(index, size);
        return items[index];
    }

    @Override
    public void SetItem(int index, @AllowNull Object value) throws ArgumentOutOfRangeException
    {
        CheckIndex(index, size);
        items[index] = value;
        version++;
    }

    @Override
    public int Add(@AllowNull Object value)
    {
        Insert(size, value);
        // After Insert at the end, size - 1 is the index of the new item, for example 0 for the
        // first Add.
        return size - 1;
    }

    @Override
    public void Insert(int index, @AllowNull Object value) throws ArgumentOutOfRangeException
    {
        // index may equal the count, which appends.
        CheckIndex(index, size + 1);
        // Growth from an empty list runs 0, 4, 8, 16; a list made with capacity 3 grows 3, 6, 12.
        if (size == items.length) SetCapacity(items.length == 0 ? 4 : items.length * 2);
        // Moves the size - index items from index onward one slot to the right. When appending,
        // that count is 0 and nothing moves.
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = value;
        size++;
        version++;
    }

    @Override
    public void Remove(@AllowNull Object value)
    {
        // A missing value is ignored.
        int index = IndexOf(value);
        if (index >= 0) RemoveAt(index);
    }

    @Override
    public void RemoveAt(int index) throws ArgumentOutOfRangeException
    {
        CheckIndex(index, size);
        // Decrementing first makes size - index the number of items after the removed one.
        // Removing index 1 of 4 items copies 2 items one slot left.
        size--;
        System.arraycopy(items, index + 1, items, index, size - index);
        // Clears the slot freed at the end so the removed reference is dropped.
        items[size] = null;
        version++;
    }

    private static void CheckIndex(int index, int limit)
    {
        // limit is exclusive. GetItem, SetItem and RemoveAt pass size, so only indexes 0 to size -
        // 1 pass.
        if (index < 0 || index >= limit)
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value and must be less than the collection's size.");
    }

    /**
     * Walks the items in order; any change to the list after its creation makes MoveNext and Reset throw.
     */
    private final class Enumerator implements IEnumerator
    {
        /**
         * Taken once at creation; any later Add, Insert, Remove, SetItem or Clear makes it differ.
         */
        private final int _version = version;
        private int _index = -1;

        @Override
        public Object getCurrent()
        {
            if (_index < 0 || _index >= size) throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            return items[_index];
        }

        @Override
        public boolean MoveNext()
        {
            CheckVersion();
            // The index stops at size, so calling MoveNext again after the end keeps returning
            // false instead of running past it.
            if (_index < size) _index++;
            return _index < size;
        }

        @Override
        public void Reset()
        {
            CheckVersion();
            _index = -1;
        }

        private void CheckVersion()
        {
            if (_version != version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
        }
    }
}
