package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.ICollection;
import com.github.ixvivan.DotNetLayer.System.Collections.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.OverflowException;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.collections.IArrayBasedCollection;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollectionBase;
import com.github.ixvivan.basemodslib.utils.collections.helpers.CollectionHelpers;

import java.lang.reflect.Array;

/// <summary>
/// This abstract base class can be used for primitive types lists where only ever the primitive array is allocated.
/// </summary>
public abstract class BasePrimitiveList implements IArrayBasedCollection, ICollection, ICountableCollectionBase
{
    /**
     * Number of live elements; slots from count up to the array length are spare capacity and hold
     * stale values.
     */
    private int count = 0;

    protected BasePrimitiveList() { }

    /**
     * Grows to exactly new_capacity, with no doubling, so adding one item at a time to a full list
     * copies the whole array on every add.
     */
    private void Enlarge(final int new_capacity)
    {
        // The new array takes the component type of the old one, so a byte[] stays a byte[] and
        // the subclass cast in SetArrayReference keeps working.
        Object old_array = GetArrayReference() , new_array = Array.newInstance(old_array.getClass().componentType() , new_capacity);
        System.arraycopy(old_array , 0 , new_array , 0 , count);
        SetArrayReference(new_array);
    }

    /**
     * Subclasses must return their current primitive array; the base class reads and writes it
     * only through reflection.
     */
    protected abstract @NotNull Object GetArrayReference();

    /**
     * Called with a freshly allocated array of the same component type whenever the storage grows
     * or shrinks.
     */
    protected abstract void SetArrayReference(@DisallowNull final Object array);

    /**
     * Reads boxed values through reflection, so it works for any primitive array type.
     */
    private final static class UnknownArrayEnumerator implements IEnumerator
    {
        private int index = -1;
        /**
         * Count is captured at creation, so items added afterwards are not visited, and after a
         * grow the enumerator still reads the old array.
         */
        private final int count;
        private final Object array;

        public UnknownArrayEnumerator(Object array , int count)
        {
            this.array = array;
            this.count = count;
        }

        @Override
        public void Reset() { index = -1; }

        /**
         * Starts at -1 so the first MoveNext lands on index 0; with count 0 it returns false
         * straight away.
         */
        @Override
        public boolean MoveNext() { return ++index < count; }

        @Override
        public Object getCurrent() { return Array.get(array , index); }
    }

    /**
     * Only adjusts the count; the caller must already have written the slot inside the array
     * bounds.
     */
    protected final void OnItemAdded()
    {
        count++;
    }

    protected final void OnItemRemoved()
    {
        count--;
    }

    /**
     * Capacity is ensured first, so count++ always indexes a slot that exists.
     */
    protected final void AddItem(Object item)
    {
        EnsureCapacity(1);
        // Array.set unboxes the item, so a value of the wrong wrapper type throws
        // IllegalArgumentException here.
        Array.set(GetArrayReference(), count++, item);
    }

    protected final int IndexOfItem(Object item)
    {
        Object array = GetArrayReference();
        for(int I = 0; I < count; I++)
        {
            // Compares the boxed slot value with equals, so a Byte only matches a Byte, never an
            // Integer of the same number.
            if(Array.get(array , I).equals(item))
                return I;
        }
        return -1;
    }

    protected final void InsertItem(int index , Object item)
    {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value.");
        // index may equal count, which appends at the end.
        if(index > count)
            throw new ArgumentOutOfRangeException("index" , "Index is outside of the list's bounds.");
        // Must come before the array is fetched, because growing replaces the array reference.
        EnsureCapacity(1);
        Object array = GetArrayReference();
        int n_elements_to_copy = count - index;
        // Shifts the tail right by one; for example, count 5 and index 2 moves slots 2 to 4 into
        // slots 3 to 5.
        if(n_elements_to_copy > 0)
            System.arraycopy(array , index , array , index + 1 , n_elements_to_copy);
        Array.set(array , index , item);
        OnItemAdded();
    }

    /**
     * Removes only the first matching element and returns false when there is none.
     */
    protected final boolean RemoveItem(Object item)
    {
        int index = IndexOfItem(item);
        if(index > -1)
        {
            RemoveAt(index);
            return true;
        }
        return false;
    }

    @Override
    public Object getSyncRoot() { return this; }

    @Override
    public boolean getIsSynchronized() { return false; }

    /// <summary>
    /// Returns the number of elements this collection currently has.
    /// </summary>
    /// <returns>The count of the elements the collection reports.</returns>
    @Override
    @Pure
    public final int GetCount() { return count; }

    /**
     * Only resets the count; the old values stay in the array until they are overwritten.
     */
    public void Clear() { count = 0; }

    /**
     * Removes the item at the specified index.<br />
     * This operation is O(n).
     * @param index The index to remove the item.
     * @throws ArgumentOutOfRangeException If <b>index</b> is not inside the array bound.
     */
    public void RemoveAt(int index) throws ArgumentOutOfRangeException
    {
        if(index < 0)
            throw new ArgumentOutOfRangeException("index" , "Index cannot be a negative value.");
        if(index >= count)
            throw new ArgumentOutOfRangeException("index" , "Index is outside of the list's bounds.");
        // For example, count 5 and index 2 copies slots 3 and 4 down into slots 2 and 3; removing
        // the last item needs no copy.
        int n_elements_to_copy = count - index - 1;
        if(n_elements_to_copy > 0)
        {
            Object array_reference = GetArrayReference();
            System.arraycopy(array_reference, index + 1, array_reference, index, n_elements_to_copy);
        }
        OnItemRemoved();
    }

    /***
     * Copies the elements of the collection to a system array.
     * @param array The destination array to copy the array to.
     * @param arrayIndex The destination array's starting index.
     * @throws ArgumentOutOfRangeException if <b><code>arrayIndex</code></b> is outside of the <b><code>array</code></b> bounds.
     * @throws ArrayStoreException if <b>array</b> is not compatible with this collection's element type.
     */
    @Override
    public void CopyTo(Object array , int arrayIndex) throws ArgumentOutOfRangeException
    {
        ArgumentNullException.ThrowIfNull(array, "array");
        if(arrayIndex < 0)
            throw new ArgumentOutOfRangeException("arrayIndex", "Index cannot be a negative value.");
        Object source = GetArrayReference();
        CollectionHelpers.CheckCopyToArguments(arrayIndex , Array.getLength(array) , count);
        if(array.getClass().componentType().isPrimitive())
            System.arraycopy(source , 0 , array , arrayIndex , count);
        // A boxed destination such as Integer[] takes the values one by one.
        else for(int I = 0; I < count; I++)
            ((Object[]) array)[arrayIndex + I] = Array.get(source , I);
    }

    /***
     * Returns an enumerator which iterates each element of the collection.
     * @return An enumerator.
     */
    @Override
    @NotNull
    public IEnumerator GetEnumerator() { return new UnknownArrayEnumerator(GetArrayReference() , count); }

    /**
     * Ensures that the array has room for the given amount of additional elements.
     * @param n_elements The amount of additional elements.
     * @throws ArgumentOutOfRangeException If the <b>n_elements</b> is negative.
     */
    @Override
    public void EnsureCapacity(int n_elements) throws OverflowException, ArgumentOutOfRangeException
    {
        if(n_elements < 0)
            throw new ArgumentOutOfRangeException("n_elements" , "Number of elements cannot be a negative value");
        // The sum goes negative on int overflow, which is how the overflow check works.
        int new_count = count + n_elements;
        if(new_count < 0)
            throw new OverflowException("The list has reached it's maximum capacity.");
        // Grows only when needed, and then to the exact required size.
        if(new_count > Array.getLength(GetArrayReference()))
            Enlarge(new_count);
    }

    /**
     * Trims the array to match the internal value of collection count.<br />
     * This operation is relatively expensive and should be used carefully.
     */
    @Override
    public void TrimExcess()
    {
        Object array = GetArrayReference();
        // An empty list is never trimmed, so its array keeps its old length.
        if(count > 0 && Array.getLength(array) != count)
        {
            Object new_array = Array.newInstance(array.getClass().componentType() , count);
            System.arraycopy(array , 0 , new_array , 0 , count);
            SetArrayReference(new_array);
        }
    }

}
