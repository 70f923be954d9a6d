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
 * Represents a list of integers.
 * This class is optimized for primitive types.
 */
public class IntList extends BasePrimitiveList implements IList<Integer> , ITraversableCollection<Integer>, IIntEnumerable
{

    /**
     * Backing storage, which may hold more slots than elements. Only indices below GetCount() hold
     * list elements; the rest is spare capacity.
     */
    private int[] array;

    /**
     * Creates a new, empty {@code IntList}.
     */
    public IntList() { array = new int[16]; }

    /**
     * Creates a new {@code IntList} with the specified base array.
     * @param array The base array, that must be used.
     * @apiNote It is allowed the inner array to be null. If null has been specified, the inner array will be initialized to an integer array of 16 elements.
     */
    public IntList(@AllowNull int[] array) { this.array = array == null ? new int[16] : array; }

    /**
     * Creates a new {@code IntList} with the specified capacity.
     * @param capacity The capacity to initialize the new instance with.
     * @throws ArgumentOutOfRangeException <paramref name="capacity"/> is a negative number.
     */
    public IntList(int capacity)
            throws ArgumentOutOfRangeException
    {
        // Zero is accepted and gives an empty array. Only negative values are rejected, before any
        // array is allocated.
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
        this.array = new int[capacity];
    }

    /**
     * Creates a new {@code IntList} using an existing enumerable/iterable.
     * @param enumerable The enumerable to be added to the created <see cref="IntList"/>
     */
    public IntList(IIntEnumerable enumerable)
            throws ArgumentNullException
    {
        // This must be the first statement, so the null check on the next line runs only after the
        // default 16-slot array exists.
        this(16); // Create a new IntList with the default capacity of 16 elements.
        ArgumentNullException.ThrowIfNull(enumerable , "enumerable");
        int count = 0;
        // The size is read only when the source can report it cheaply. Any other source leaves
        // count at 0, and EnsureCapacity then has nothing to grow beyond the default 16 slots.
        if (enumerable instanceof ICountableCollectionBase countable)
            count = countable.GetCount();
        else if (enumerable instanceof ICollection collection)
            count = collection.getCount();
        // Growing once up front avoids repeated reallocation while adding items when the source
        // size is known.
        EnsureCapacity(count);
        try (IIntEnumerator en = enumerable.GetEnumerator()) {
            while (en.MoveNext()) AddItem(en.getCurrent());
        }
    }

    /**
     * Creates a new synchronized {@link IntList}, with a default capacity of 16 elements.
     * @return The created synchronized {@link IntList}.
     */
    @NotNull
    public static IntList CreateSynchronized() { return new IntList.Synchronized(); }

    /**
     * Creates a new synchronized {@link IntList} with the specified base internal array.
     * @param array The base array, that must be used.
     * @return The newly created synchronized {@link IntList}.
     */
    @NotNull
    public static IntList CreateSynchronized(@AllowNull int[] array) { return new IntList.Synchronized(array); }

    /**
     * Creates a new synchronized {@link IntList} with the specified capacity.
     * @param capacity The capacity to initialize the new instance with.
     * @return The newly created synchronized {@link IntList}.
     * @throws ArgumentOutOfRangeException <paramref name="capacity"/> is a negative number.
     */
    @NotNull
    public static IntList CreateSynchronized(int capacity)
            throws ArgumentOutOfRangeException
    {
        return new IntList.Synchronized(capacity);
    }

    /**
     * Creates a new synchronized {@link IntList} using the specified {@link IIntEnumerable} instance.
     * @param enumerable The enumerable instance to fill-in the new {@link IntList}'s elements.
     * @return The new synchronized {@link IntList} that has been created.
     * @throws ArgumentNullException <paramref name="enumerable"/> is null.
     */
    @NotNull
    public static IntList CreateSynchronized(IIntEnumerable enumerable)
            throws ArgumentNullException
    {
        return new IntList.Synchronized(enumerable);
    }

    /**
     * Wraps every mutating and reading operation of IntList in one private monitor. Callers that
     * need several calls to act as one step can lock on getSyncRoot() themselves.
     */
    private static final class Synchronized extends IntList implements ISynchronizedByObject
    {

        /**
         * The lock is private and created per instance, so only this object and callers holding
         * getSyncRoot() or GetSyncObject() can contend for it.
         */
        private final @NotNull Object lock = new Object();

        public Synchronized() { super(); }

        public Synchronized(int[] array) { super(array); }

        public Synchronized(int capacity) { super(capacity); }

        public Synchronized(IIntEnumerable enumerable) { super(enumerable); }

        /**
         * Both accessors return the same object, so locking through either interface excludes the
         * other.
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
        public void Add(int item) { synchronized(lock) { super.Add(item); } }

        @Override
        public void Add(Integer item) { synchronized(lock) { super.Add(item); } }

        @Override
        public void TrimExcess() { synchronized(lock) { super.TrimExcess(); } }

        @Override
        public void RemoveAt(int index) { synchronized(lock) { super.RemoveAt(index); } }

        @Override
        public int IndexOf(Integer item) { synchronized(lock) { return super.IndexOf(item); } }

        /**
         * This delegates to getItem, which performs the same bounds checks as GetItem, so both
         * spellings behave the same under the lock.
         */
        @Override
        public Integer GetItem(int index) { synchronized (lock) { return super.getItem(index); } }

        @Override
        public boolean Remove(Integer item) { synchronized(lock) { return super.Remove(item); } }

        @Override
        public boolean Remove(int item) { synchronized(lock) { return super.Remove(item); } }

        @Override
        public Integer getItem(int index) { synchronized(lock) { return super.getItem(index); } }

        @Override
        public boolean Contains(Integer item) { synchronized(lock) { return super.Contains(item); } }

        @Override
        public boolean Contains(int item) { synchronized(lock) { return super.Contains(item); } }

        @Override
        public void Insert(int index, Integer item) { synchronized(lock) { super.Insert(index, item); } }

        @Override
        public void Insert(int index, int item) { synchronized(lock) { super.Insert(index, item); } }

        @Override
        public void setItem(int index, @DisallowNull Integer item) { synchronized(lock) { super.setItem(index, item); } }

        @Override
        public void EnsureCapacity(int n_elements) { if (lock == null) super.EnsureCapacity(n_elements); else synchronized (lock) { super.EnsureCapacity(n_elements); } }

        @Override
        public void CopyTo(Object array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

        @Override
        public void CopyTo(Integer[] array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

        @Override
        public void CopyTo(int[] array, int arrayIndex) { synchronized(lock) { super.CopyTo(array , arrayIndex); } }

    }

    /**
     * The null check runs before the value is unboxed, so a null argument raises
     * ArgumentNullException rather than NullPointerException.
     */
    @Override
    public void Add(Integer item) { ArgumentNullException.ThrowIfNull(item , "item"); AddItem(item); }

    /**
     * Lets the base class read and replace the backing array without knowing its element type; it
     * must stay in step with SetArrayReference.
     */
    @Override
    protected Object GetArrayReference() { return array; }

    @Override
    public int IndexOf(Integer item) { return IndexOfItem(item); }

    @Override
    public boolean Remove(Integer item) { return RemoveItem(item); }

    /**
     * IndexOfItem reports -1 for an absent value, so any non-negative index means the value is
     * present.
     */
    @Override
    public boolean Contains(Integer item) { return IndexOfItem(item) > -1; }

    @Override
    public void Insert(int index, Integer item) { InsertItem(index , item); }

    /**
     * The cast requires an int[]; the base class must only ever pass arrays it got from
     * GetArrayReference or allocated with the same element type.
     */
    @Override
    protected void SetArrayReference(Object array) { this.array = (int[]) array; }

    /**
     * Boxed and primitive destinations share one copy path through the Object overload.
     */
    @Override
    public void CopyTo(Integer[] array, int arrayIndex) { CopyTo((Object) array , arrayIndex); }

    @Override
    public int getCount() { return GetCount(); }

    /**
     * Covers indices 0 to GetCount()-1 only, so spare capacity past the count is never enumerated.
     */
    @Override
    public IIntEnumerator GetEnumerator() { return new IntArrayEnumerator(array , 0 , GetCount()); }

    @Override
    @NotNull
    public Integer getItem(int index)
    {
        // The negative case is rejected here with its own message, before the shared upper-bound
        // check runs.
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        // A count of 1 means the index must be below GetCount(); with 3 elements, only indices 0
        // to 2 pass.
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        return array[index];
    }

    @Override
    public void setItem(int index, @DisallowNull Integer item)
    {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        // The item is unboxed on store, so a null here raises NullPointerException rather than
        // ArgumentNullException.
        array[index] = item;
    }

    @Override
    public Integer GetItem(int index) throws ArgumentOutOfRangeException {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index , 1 , GetCount());
        return array[index];
    }

    @Override
    public boolean getIsReadOnly() {
        return false;
    }

    public void CopyTo(int[] array, int arrayIndex) { CopyTo((Object) array , arrayIndex); }

    public void Insert(int index, int item) { InsertItem(index , item); }

    public boolean Contains(int item) { return IndexOfItem(item) > -1; }

    /**
     * The primitive overload needs no null check and skips boxing entirely.
     */
    public void Add(int item) { AddItem(item); }

    public boolean Remove(int item) { return RemoveItem(item); }

}
