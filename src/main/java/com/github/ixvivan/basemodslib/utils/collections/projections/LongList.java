/*
 * Stores a growable list of primitive longs in a plain long[] buffer while exposing it through
 * boxed Long list interfaces and a primitive ILongEnumerable. The class only holds the buffer; the
 * inherited helpers such as AddItem, InsertItem, IndexOfItem and RemoveItem do the list work, and
 * they reach the buffer through GetArrayReference and SetArrayReference. Boxed and primitive
 * overloads funnel into those same helpers. The nested Synchronized subclass wraps the mutating
 * and reading calls in one private lock, which the CreateSynchronized factories hand out.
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
 * Represents a list of longs.
 * This class is optimized for primitive types.
 */
public class LongList extends BasePrimitiveList implements IList<Long> , ITraversableCollection<Long>, ILongEnumerable
{

    /**
     * Backing buffer whose length is the capacity; only the first GetCount() slots hold list
     * elements.
     */
    private long[] array;

    public LongList() { array = new long[16]; } // Default capacity of 16 elements.

    /**
     * A non-null argument is stored as is, not copied, so the caller and the list share the same
     * array.
     */
    public LongList(@AllowNull long[] array) { this.array = array == null ? new long[16] : array; }

    public LongList(int capacity)
            throws ArgumentOutOfRangeException
    {
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
        this.array = new long[capacity];
    }

    /**
     * Fills the new list from any ILongEnumerable, reading its size up front where the source can
     * report it cheaply.
     */
    public LongList(ILongEnumerable enumerable)
            throws ArgumentNullException
    {
        this(16); // Create a new LongList with the default capacity of 16 elements.
        ArgumentNullException.ThrowIfNull(enumerable , "enumerable");
        // Stays zero when the source exposes no count, so EnsureCapacity asks for no extra room
        // and growth is left to AddItem.
        int count = 0;
        if (enumerable instanceof ICountableCollectionBase countable)
            count = countable.GetCount();
        else if (enumerable instanceof ICollection collection)
            count = collection.getCount();
        EnsureCapacity(count);
        // try-with-resources closes the enumerator even if MoveNext, getCurrent or AddItem throws
        // partway through.
        try (ILongEnumerator en = enumerable.GetEnumerator()) {
            while (en.MoveNext()) AddItem(en.getCurrent());
        }
    }

    /**
     * Creates a new synchronized {@link LongList}, with a default capacity of 16 elements.
     * @return The created synchronized {@link LongList}.
     */
    @NotNull
    public static LongList CreateSynchronized() { return new LongList.Synchronized(); }

    /**
     * Creates a new synchronized {@link LongList} with the specified base internal array.
     * @param array The base array, that must be used.
     * @return The newly created synchronized {@link LongList}.
     */
    @NotNull
    public static LongList CreateSynchronized(@AllowNull long[] array) { return new LongList.Synchronized(array); }

    /**
     * Creates a new synchronized {@link LongList} with the specified capacity.
     * @param capacity The capacity to initialize the new instance with.
     * @return The newly created synchronized {@link LongList}.
     * @throws ArgumentOutOfRangeException <paramref name="capacity"/> is a negative number.
     */
    @NotNull
    public static LongList CreateSynchronized(int capacity)
            throws ArgumentOutOfRangeException
    {
        return new LongList.Synchronized(capacity);
    }

    /**
     * Creates a new synchronized {@link LongList} using the specified {@link ILongEnumerable} instance.
     * @param enumerable The enumerable instance to fill-in the new {@link LongList}'s elements.
     * @return The new synchronized {@link LongList} that has been created.
     * @throws ArgumentNullException <paramref name="enumerable"/> is null.
     */
    @NotNull
    public static LongList CreateSynchronized(ILongEnumerable enumerable)
            throws ArgumentNullException
    {
        return new LongList.Synchronized(enumerable);
    }

    /**
     * Every overridden call takes the same private lock, so reads and writes that go through these
     * overrides are serialized against each other.
     */
    private static final class Synchronized extends LongList implements ISynchronizedByObject
    {

        private final @NotNull Object lock = new Object();

        public Synchronized() { super(); }

        public Synchronized(long[] array) { super(array); }

        public Synchronized(int capacity) { super(capacity); }

        /**
         * This path calls EnsureCapacity from the LongList constructor before this class's field
         * initializers have run, which is why that override tests lock for null.
         */
        public Synchronized(ILongEnumerable enumerable) { super(enumerable); }

        /**
         * getSyncRoot and GetSyncObject return the same object, so code locking externally on
         * either one excludes these overrides.
         */
        @Override
        public @NotNull Object getSyncRoot() { return lock; }

        @Override
        public @NotNull Object GetSyncObject() { return lock; }

        @Override
        public boolean getIsSynchronized() { return true; }

        @Override
        public void Clear() { synchronized(lock) { super.Clear(); } }

        @Override
        public void Add(long item) { synchronized(lock) { super.Add(item); } }

        @Override
        public void Add(Long item) { synchronized(lock) { super.Add(item); } }

        @Override
        public void TrimExcess() { synchronized(lock) { super.TrimExcess(); } }

        @Override
        public void RemoveAt(int index) { synchronized(lock) { super.RemoveAt(index); } }

        @Override
        public int IndexOf(Long item) { synchronized(lock) { return super.IndexOf(item); } }

        @Override
        public Long GetItem(int index) { synchronized (lock) { return super.getItem(index); } }

        @Override
        public boolean Remove(Long item) { synchronized(lock) { return super.Remove(item); } }

        @Override
        public boolean Remove(long item) { synchronized(lock) { return super.Remove(item); } }

        @Override
        public Long getItem(int index) { synchronized(lock) { return super.getItem(index); } }

        @Override
        public boolean Contains(Long item) { synchronized(lock) { return super.Contains(item); } }

        @Override
        public boolean Contains(long item) { synchronized(lock) { return super.Contains(item); } }

        @Override
        public void Insert(int index, Long item) { synchronized(lock) { super.Insert(index, item); } }

        @Override
        public void Insert(int index, long item) { synchronized(lock) { super.Insert(index, item); } }

        @Override
        public void setItem(int index, @DisallowNull Long item) { synchronized(lock) { super.setItem(index, item); } }

        /**
         * While a superclass constructor is still running, lock is null because Java assigns
         * subclass fields only after super() returns; synchronizing on null would throw
         * NullPointerException, so that case calls straight through without locking.
         */
        @Override
        public void EnsureCapacity(int n_elements) { if (lock == null) super.EnsureCapacity(n_elements); else synchronized (lock) { super.EnsureCapacity(n_elements); } }

        @Override
        public void CopyTo(Object array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

        @Override
        public void CopyTo(Long[] array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

        @Override
        public void CopyTo(long[] array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

    }

    /**
     * Without this check, unboxing a null Long in the primitive path would throw
     * NullPointerException rather than an ArgumentNullException naming "item".
     */
    @Override
    public void Add(Long item) { ArgumentNullException.ThrowIfNull(item , "item"); AddItem(item); }

    /**
     * Hands the buffer to the base helpers as an Object so one base class can serve every
     * primitive array type.
     */
    @Override
    protected Object GetArrayReference() { return array; }

    @Override
    public int IndexOf(Long item) { return IndexOfItem(item); }

    @Override
    public boolean Remove(Long item) { return RemoveItem(item); }

    @Override
    public boolean Contains(Long item) { return IndexOfItem(item) > -1; }

    @Override
    public void Insert(int index, Long item) { InsertItem(index , item); }

    /**
     * The base supplies the replacement buffer, for example after growth or TrimExcess; anything
     * other than a long[] fails the cast with ClassCastException.
     */
    @Override
    protected void SetArrayReference(Object array) { this.array = (long[]) array; }

    /**
     * Casting to Object selects the shared CopyTo(Object, int) overload instead of calling this
     * method again.
     */
    @Override
    public void CopyTo(Long[] array, int arrayIndex) { CopyTo((Object) array , arrayIndex); }

    /**
     * Bridges the lower-case interface getter to the base class's GetCount.
     */
    @Override
    public int getCount() { return GetCount(); }

    /**
     * The enumerator is bounded by the current count, so unused capacity slots past it are never
     * visited.
     */
    @Override
    public ILongEnumerator GetEnumerator() { return new LongArrayEnumerator(array , 0 , GetCount()); }

    @Override
    @NotNull
    public Long getItem(int index)
    {
        // Negative indexes are rejected here with their own message before the general range check
        // runs.
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        // Checks a span of one element starting at index against the count, not the array length;
        // with a count of 3 and a capacity of 16, index 3 is rejected even though array[3] exists.
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        return array[index];
    }

    @Override
    public void setItem(int index, @DisallowNull Long item)
    {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        // Unboxes the argument, so a null item throws NullPointerException at this point.
        array[index] = item;
    }

    /**
     * Performs the same checks and read as getItem, so both spellings behave identically.
     */
    @Override
    public Long GetItem(int index) throws ArgumentOutOfRangeException {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        return array[index];
    }

    @Override
    public boolean getIsReadOnly() {
        return false;
    }

    /**
     * The cast routes to the Object overload; without it this method would call itself.
     */
    public void CopyTo(long[] array, int arrayIndex) { CopyTo((Object) array , arrayIndex); }

    public void Insert(int index, long item) { InsertItem(index , item); }

    /**
     * IndexOfItem signals absence with -1, so any index of zero or more means the value is
     * present.
     */
    public boolean Contains(long item) { return IndexOfItem(item) > -1; }

    public void Add(long item) { AddItem(item); }

    public boolean Remove(long item) { return RemoveItem(item); }

}
