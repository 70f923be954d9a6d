/*
 * Stores short values in a growable primitive array, and exposes them both as unboxed shorts and
 * as boxed Short through the IList contract. The backing array is held here, while counting and
 * the add, insert and remove helpers come from BasePrimitiveList, which reaches the array through
 * GetArrayReference and SetArrayReference. Boxed overloads either reject null or unbox, then call
 * the same helpers as the primitive overloads. CreateSynchronized builds a subclass that runs most
 * operations under one private lock object, and callers can obtain that lock to group several
 * calls.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IList;
import com.github.ixvivan.DotNetLayer.System.Collections.ICollection;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.DisallowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.ISynchronizedByObject;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollectionBase;
import com.github.ixvivan.basemodslib.utils.collections.ITraversableCollection;
import com.github.ixvivan.basemodslib.utils.collections.helpers.CollectionHelpers;

/**
 * Represents a List abstraction for short elements.
 */
public class ShortList extends BasePrimitiveList implements IList<Short> , ITraversableCollection<Short> , IShortEnumerable {

    /**
     * Backing storage; its length is the capacity, and only the first GetCount() slots hold
     * elements, while the rest are spare room.
     */
    private short[] array;

    public ShortList()
    {
        // Starts with room for 16 elements, so early adds need no growth.
        array = new short[16];
    }

    public ShortList(@AllowNull short[] array)
    {
        // The caller's array is stored as is, not copied, so later writes through either reference
        // are seen by both; null falls back to 16 slots.
        this.array = (array == null ? new short[16] : array);
    }

    public ShortList(int capacity) throws ArgumentOutOfRangeException
    {
        // Zero is allowed and gives an empty backing array.
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity" , "Capacity cannot be a negative value.");
        array = new short[capacity];
    }

    public ShortList(IShortEnumerable enumerable) throws ArgumentNullException
    {
        // Java requires this(16) to come first, so the null check runs only after a 16-slot array
        // has been allocated.
        this(16);
        ArgumentNullException.ThrowIfNull(enumerable , "enumerable");
        int count = 0;
        // A known size lets the array grow once before any add; for example, a countable source of
        // 100 elements leads to EnsureCapacity(100) up front, while other sources leave count at 0
        // and reserve nothing ahead.
        if (enumerable instanceof ICountableCollectionBase)
            count = ( (ICountableCollectionBase)enumerable).GetCount();
        else if (enumerable instanceof ICollection)
            count = ( (ICollection)enumerable).getCount();
        EnsureCapacity(count); /* Make sure that we are able to add all the required elements */
        // try-with-resources closes the enumerator even if AddItem throws partway through.
        try (IShortEnumerator en = enumerable.GetEnumerator()) { while(en.MoveNext()) AddItem( en.getCurrent() ); }
    }

    /**
     * Returned by CreateSynchronized; each overridden member below runs the base logic while
     * holding lock, so calls made on one instance from several threads do not interleave inside
     * those members.
     */
    private static final class Synchronized extends ShortList implements ISynchronizedByObject {

        /**
         * A private object rather than this, so outside code can contend for it only after getting
         * it from GetSyncObject or getSyncRoot.
         */
        private final Object lock = new Object();

        public Synchronized() { super(); }

        public Synchronized(short[] array) { super(array); }

        public Synchronized(int capacity) { super(capacity); }

        /**
         * The base constructor calls the overridden EnsureCapacity while lock is still null; the
         * override then runs it without locking.
         */
        public Synchronized(IShortEnumerable enumerable) { super(enumerable); }

        @Override
        public boolean getIsSynchronized() { return true; }

        @Override
        public Object GetSyncObject() { return lock; }

        @Override
        public void Add(short item) {
            synchronized(lock) { super.Add(item); }
        }

        @Override
        public void Add(Short item) {
            synchronized(lock) { super.Add(item); }
        }

        @Override
        public void Clear() {
            synchronized(lock) { super.Clear(); }
        }

        @Override
        public boolean Contains(short item) {
            synchronized(lock) { return super.Contains(item); }
        }

        @Override
        public boolean Contains(Short item) {
            synchronized(lock) { return super.Contains(item); }
        }

        @Override
        public void Insert(int index, short item) {
            synchronized(lock) { super.Insert(index , item); }
        }

        @Override
        public void Insert(int index, Short item) {
            synchronized(lock) { super.Insert(index , item); }
        }

        @Override
        public int IndexOf(Short item) {
            synchronized(lock) { return super.IndexOf(item); }
        }

        @Override
        public boolean Remove(Short item) {
            synchronized(lock) { return super.Remove(item); }
        }

        @Override
        public boolean Remove(short item) {
            synchronized(lock) { return super.Remove(item); }
        }

        @Override
        public void RemoveAt(int index) {
            synchronized(lock) { super.RemoveAt(index); }
        }

        @Override
        public void setItem(int index, Short value) {
            synchronized(lock) { super.setItem(index , value); }
        }

        @Override
        public Short getItem(int index) {
            synchronized(lock) { return super.getItem(index); }
        }

        @Override
        public Object getSyncRoot() { return lock; }

        @Override
        public void CopyTo(short[] array, int arrayIndex) {
            synchronized(lock) { super.CopyTo(array , arrayIndex); }
        }

        @Override
        public void CopyTo(Object array, int arrayIndex) {
            synchronized(lock) { super.CopyTo(array , arrayIndex); }
        }

        @Override
        public void CopyTo(Short[] array, int arrayIndex) {
            synchronized(lock) { super.CopyTo(array , arrayIndex); }
        }

        @Override
        public void TrimExcess() {
            synchronized(lock) { super.TrimExcess(); }
        }

        @Override
        public void EnsureCapacity(int n_elements) {
            // Field initializers run only after the superclass constructor returns, so
            // ShortList(IShortEnumerable) reaches this method while lock is still null, and
            // synchronizing on null would throw NullPointerException.
            if (lock == null) super.EnsureCapacity(n_elements); else synchronized(lock) { super.EnsureCapacity(n_elements); }
        }

        @Override
        public Short GetItem(int index) {
            synchronized (lock) { return super.getItem(index); }
        }
    }

    @NotNull
    public static ShortList CreateSynchronized()
    {
        // Each factory builds a fresh Synchronized instance rather than wrapping an existing list.
        return new Synchronized();
    }

    @NotNull
    public static ShortList CreateSynchronized(@AllowNull short[] array)
    {
        return new Synchronized(array);
    }

    @NotNull
    public static ShortList CreateSynchronized(int capacity) throws ArgumentOutOfRangeException
    {
        return new Synchronized(capacity);
    }

    @NotNull
    public static ShortList CreateSynchronized(IShortEnumerable enumerable) throws ArgumentNullException
    {
        return new Synchronized(enumerable);
    }

    @Override
    public int getCount() {
        // Bridges the lower-case collection getter to the count kept by the base class.
        return GetCount();
    }

    public void Add(short item) {
        AddItem(item);
    }

    @Override
    public int IndexOf(Short item) {
        return IndexOfItem(item);
    }

    @Override
    public boolean Remove(Short item) {
        return RemoveItem(item);
    }

    public boolean Remove(short item) {
        return RemoveItem(item);
    }

    @Override
    public boolean getIsReadOnly() {
        return false;
    }

    @Override
    public boolean Contains(Short item) {
        // IndexOfItem gives a position of 0 or more when the item is found, so any result above -1
        // counts as present.
        return IndexOfItem(item) > -1;
    }

    public boolean Contains(short item) {
        return IndexOfItem(item) > -1;
    }

    @Override
    public void Insert(int index, Short item) {
        InsertItem(index , item);
    }

    public void Insert(int index, short item) {
        InsertItem(index , item);
    }

    @Override
    public void CopyTo(Short[] array, int arrayIndex) {
        // The Object cast selects the base CopyTo(Object, int); without it, this call would
        // resolve to this same overload and recurse.
        CopyTo((Object)array , arrayIndex);
    }

    public void CopyTo(short[] array, int arrayIndex) {
        CopyTo((Object) array , arrayIndex);
    }

    @Override
    protected Object GetArrayReference() {
        return array;
    }

    @Override
    protected void SetArrayReference(Object array) {
        // Lets the base class install a new backing array; an argument that is not a short[] fails
        // the cast with ClassCastException.
        this.array = ((short[]) array);
    }

    @Override
    public IShortEnumerator GetEnumerator() {
        // Walks the current array from index 0 up to GetCount(), so spare capacity past the count
        // is never yielded.
        return new ShortArrayEnumerator( array , 0 , GetCount());
    }

    @Override
    public @NotNull Short getItem(int index) {
        // The negative check comes first, then a range of one element starting at index is checked
        // against GetCount(), so slots past the count are not read as elements.
        if (index < 0) throw new ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound( index , 1 , GetCount() );
        return array[index];
    }

    @Override
    public void setItem(int index , @DisallowNull Short value) {
        if (index < 0) throw new ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound( index , 1 , GetCount() );
        // Storing a Short into a short slot unboxes it, so a null value throws
        // NullPointerException once the bounds checks have passed.
        array[index] = value;
    }

    @Override
    public void Add(Short item) {
        // Rejects null with an ArgumentNullException naming item before anything is added.
        ArgumentNullException.ThrowIfNull(item , "item");
        AddItem(item);
    }

    @Override
    public Short GetItem(int index) throws ArgumentOutOfRangeException {
        if (index < 0) throw new ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound( index , 1 , GetCount() );
        // Same checks and result as getItem; both spellings exist because each overrides a
        // supertype member.
        return array[index];
    }
}
