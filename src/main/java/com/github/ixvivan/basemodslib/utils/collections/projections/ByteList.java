/*
 * Holds a growable list of bytes in a plain byte[] that the reflective base class resizes and
 * shifts through GetArrayReference and SetArrayReference, while this class adds typed accessors
 * for both byte and Byte. Most public methods are thin wrappers over the base's AddItem,
 * InsertItem, IndexOfItem and RemoveItem; getItem, setItem and GetItem read and write the array
 * field directly after checking the index against the count. The nested Synchronized subclass,
 * reached only through the CreateSynchronized factories, wraps the overridden operations in a
 * private lock object. Constructors size the array, and the enumerable constructor also copies a
 * source in item by item.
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
 * The byte[] field is the only storage, and the base class swaps in a new array whenever it grows
 * or trims, so an array reference taken earlier goes stale after such a change.
 */
public class ByteList extends BasePrimitiveList implements IList<Byte> , ITraversableCollection<Byte>, IByteEnumerable
{
    /**
     * Every public operation locks a private object that getSyncRoot exposes, so callers can hold
     * the same lock across several calls.
     */
    private static final class Synchronized extends ByteList implements ISynchronizedByObject
    {
        /**
         * Stays null until the superclass constructor has finished, so any override reached from
         * that constructor has to check it before locking.
         */
        private final Object lock;

        /**
         * The implicit super() call builds a 16-slot array before the lock exists.
         */
        public Synchronized()
        {
            // The superclass constructor runs before this assignment, so lock is still null while
            // it runs.
            this.lock = new Object();
        }

        /**
         * The array goes to the base constructor and becomes the storage itself, so writes through
         * the caller's reference change the list's slots.
         */
        public Synchronized(byte[] array)
        {
            super(array);
            this.lock = new Object();
        }

        /**
         * A negative capacity throws from the superclass constructor, before the lock is ever
         * created.
         */
        public Synchronized(int capacity)
        {
            super(capacity);
            this.lock = new Object();
        }

        public Synchronized(IByteEnumerable enumerable)
        {
            // The base constructor calls EnsureCapacity while lock is still null; the override
            // below copes with that.
            super(enumerable);
            this.lock = new Object();
        }

        /**
         * Returns the lock rather than this, so code that locks getSyncRoot excludes the locked
         * methods here; GetEnumerator, getCount and GetCount are not overridden and take no lock,
         * so an enumerating caller must hold this object around the loop.
         */
        @Override
        public Object getSyncRoot()
        {
            return this.lock;
        }

        /**
         * Hands out the same object as getSyncRoot, so both ways of taking the lock exclude each
         * other.
         */
        @Override
        public Object GetSyncObject()
        {
            return this.lock;
        }

        /**
         * Reports true here while the base class reports false, which is how callers can tell the
         * wrapper apart.
         */
        @Override
        public boolean getIsSynchronized() { return true; }

        @Override
        public void Clear()
        {
            synchronized(this.lock)
            {
                super.Clear();
            }
        }

        /**
         * super.Add reaches AddItem, whose EnsureCapacity call dispatches back to this class's
         * override and locks again; Java monitors are reentrant, so the nested lock does not
         * block.
         */
        @Override
        public void Add(byte item)
        {
            synchronized(this.lock)
            {
                super.Add(item);
            }
        }

        @Override
        public void Add(Byte item)
        {
            synchronized(this.lock)
            {
                super.Add(item);
            }
        }

        @Override
        public void TrimExcess() {
            synchronized(this.lock)
            {
                super.TrimExcess();
            }
        }

        /**
         * The base RemoveItem calls RemoveAt virtually, so Remove also ends up here and takes the
         * lock a second time on the same thread.
         */
        @Override
        public void RemoveAt(int index)
        {
            synchronized(this.lock)
            {
                super.RemoveAt(index);
            }
        }

        @Override
        public int IndexOf(Byte item)
        {
            synchronized(this.lock)
            {
                return super.IndexOf(item);
            }
        }

        @Override
        public Byte GetItem(int index)
        {
            synchronized(this.lock)
            {
                // Calls the base getItem through super, which takes no lock of its own.
                return super.getItem(index);
            }
        }

        @Override
        public boolean Remove(Byte item)
        {
            synchronized(this.lock)
            {
                return super.Remove(item);
            }
        }

        @Override
        public boolean Remove(byte item)
        {
            synchronized(this.lock)
            {
                return super.Remove(item);
            }
        }

        @Override
        public Byte getItem(int index)
        {
            synchronized(this.lock)
            {
                return super.getItem(index);
            }
        }

        @Override
        public boolean Contains(Byte item)
        {
            synchronized(this.lock)
            {
                return super.Contains(item);
            }
        }

        @Override
        public boolean Contains(byte item)
        {
            synchronized(this.lock)
            {
                return super.Contains(item);
            }
        }

        /**
         * InsertItem calls the overridden EnsureCapacity, so the lock is taken again inside the
         * one already held.
         */
        @Override
        public void Insert(int index, Byte item)
        {
            synchronized(this.lock)
            {
                super.Insert(index, item);
            }
        }

        @Override
        public void Insert(int index, byte item)
        {
            synchronized(this.lock)
            {
                super.Insert(index, item);
            }
        }

        @Override
        public void setItem(int index, Byte item)
        {
            synchronized(this.lock)
            {
                super.setItem(index, item);
            }
        }

        /**
         * Runs unlocked only during construction, when the base constructors have not handed the
         * object to any other thread.
         */
        @Override
        public void EnsureCapacity(int n_elements) throws ArgumentOutOfRangeException
        {
            // The lock is not assigned yet while the base constructor fills the list.
            if(this.lock == null)
            {
                super.EnsureCapacity(n_elements);
                return;
            }
            synchronized(this.lock)
            {
                super.EnsureCapacity(n_elements);
            }
        }

        @Override
        public void CopyTo(Object array, int arrayIndex) throws ArgumentOutOfRangeException
        {
            synchronized(this.lock)
            {
                super.CopyTo(array, arrayIndex);
            }
        }

        /**
         * super.CopyTo(Byte[]) forwards to CopyTo(Object), which dispatches back to the locked
         * override above, so the lock is held twice.
         */
        @Override
        public void CopyTo(Byte[] array, int arrayIndex) throws ArgumentOutOfRangeException
        {
            synchronized(this.lock)
            {
                super.CopyTo(array, arrayIndex);
            }
        }

        @Override
        public void CopyTo(byte[] array, int arrayIndex) throws ArgumentOutOfRangeException
        {
            synchronized(this.lock)
            {
                super.CopyTo(array, arrayIndex);
            }
        }
    }

    /**
     * Its length is the capacity; only the first GetCount slots hold list items.
     */
    private byte[] array;

    /**
     * Default capacity is 16 elements.
     */
    public ByteList() { array = new byte[16]; }

    /**
     * A null array falls back to the same 16 slots as the default constructor.
     */
    public ByteList(byte @AllowNull [] array)
    {
        // The given array is used directly, not copied, and the count starts at 0, so its existing
        // contents are not list items and will be overwritten by later adds.
        this.array = array == null ? new byte[16] : array;
    }

    /**
     * Zero is accepted; the first add then grows the array to exactly one slot, since the base
     * class sizes growth to the needed count.
     */
    public ByteList(int capacity) throws ArgumentOutOfRangeException
    {
        if(capacity < 0)
            throw new ArgumentOutOfRangeException("capacity" , "Capacity cannot be a negative value.");
        this.array = new byte[capacity];
    }

    public ByteList(IByteEnumerable enumerable) throws ArgumentNullException
    {
        // Runs the capacity constructor first, so the null check comes only after a 16-slot array
        // has been allocated.
        this(16);
        ArgumentNullException.ThrowIfNull(enumerable, "enumerable");
        // This local only sizes the array up front; the list's own count is private to the base
        // class and rises with each AddItem.
        int count = 0;
        // A known count lets the list grow once up front; if no count is available, it starts at 0
        // and grows on each add.
        if(enumerable instanceof ICountableCollectionBase countable)
            count = countable.GetCount();
        else
        {
            // An enumerable that is neither kind leaves the count at 0, so EnsureCapacity(0) does
            // nothing and the 16 slots grow on demand.
            if(enumerable instanceof ICollection collection)
                count = collection.getCount();
        }
        // For example, a source of 40 items grows the 16-slot array once to 40, while a source of
        // 10 leaves it at 16; in a Synchronized instance this call reaches the override while lock
        // is still null.
        this.EnsureCapacity(count);
        // Try-with-resources closes the enumerator even if an add throws.
        try(IByteEnumerator en = enumerable.GetEnumerator())
        {
            // Each AddItem still runs EnsureCapacity(1), which does not grow again when the
            // up-front size matched the source.
            while(en.MoveNext())
                this.AddItem(en.getCurrent());
        }
    }

    /**
     * The static type is ByteList, so callers see the wrapper only through getIsSynchronized and
     * the sync object.
     */
    public @NotNull static ByteList CreateSynchronized() { return new Synchronized(); }

    public @NotNull static ByteList CreateSynchronized(byte @AllowNull [] array) { return new Synchronized(array); }

    public @NotNull static ByteList CreateSynchronized(int capacity) throws ArgumentOutOfRangeException
    { return new Synchronized(capacity); }

    public @NotNull static ByteList CreateSynchronized(IByteEnumerable enumerable) throws ArgumentNullException
    { return new Synchronized(enumerable); }

    /**
     * Maps the ICollection-style getter onto the base class's count.
     */
    @Override
    public int getCount() { return GetCount(); }

    /**
     * The byte is boxed to a Byte when passed as Object, and Array.set unboxes it again into the
     * slot.
     */
    public void Add(byte item) { AddItem(item); }

    @Override
    public boolean getIsReadOnly() { return false; }

    /**
     * Returns the live field, not a copy, so the base class's System.arraycopy shifts act directly
     * on this list's storage.
     */
    @Override
    protected Object GetArrayReference() { return array; }

    /**
     * A null item returns -1, since equals on a boxed slot value is false for null; an empty list
     * also returns -1.
     */
    @Override
    public int IndexOf(Byte item) { return IndexOfItem(item); }

    @Override
    public boolean Remove(Byte item) { return RemoveItem(item); }

    /**
     * Autoboxing turns the byte into a Byte, so the equals comparison in IndexOfItem matches slots
     * of equal value.
     */
    public boolean Remove(byte item) { return RemoveItem(item); }

    @Override
    public boolean Contains(Byte item) { return IndexOfItem(item) > -1; }

    public boolean Contains(byte item) { return IndexOfItem(item) > -1; }

    /**
     * index may equal the count to append at the end, as InsertItem allows.
     */
    @Override
    public void Insert(int index , Byte item) { InsertItem(index, item); }

    public void Insert(int index , byte item) { InsertItem(index, item); }

    /**
     * The cast holds because the base class builds each new array with the current array's
     * component type.
     */
    @Override
    protected void SetArrayReference(Object array) { this.array = (byte[])array; }

    /**
     * Byte[] has a non-primitive component type, so the base class copies element by element,
     * boxing each value.
     */
    @Override
    public void CopyTo(Byte @NotNull [] array, int arrayIndex) {
        CopyTo((Object)array , arrayIndex);
    }

    /**
     * A byte[] destination takes the single System.arraycopy path in the base class.
     */
    public void CopyTo(byte @NotNull [] array, int arrayIndex)
    {
        CopyTo((Object)array , arrayIndex);
    }

    /**
     * Passes the array reference and count as they are at this call, instead of using the base
     * class's reflective enumerator.
     */
    @Override
    public IByteEnumerator GetEnumerator() { return new ByteArrayEnumerator(array, 0, GetCount()); }

    @Override
    public @NotNull Byte getItem(int index)
    {
        if(index < 0) throw new  ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        // Checks the upper bound against the count, not the array length, so spare capacity slots
        // can never be read.
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
        // The byte is autoboxed to Byte on return, so the result is never null.
        return array[index];
    }

    /**
     * Replaces an existing item in place; the count is unchanged.
     */
    @Override
    public void setItem(int index, @DisallowNull Byte item)
    {
        if(index < 0) throw new  ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
        // A null item throws NullPointerException on unboxing.
        array[index] = item;
    }

    @Override
    public void Add(Byte item)
    {
        // Rejects null with a clear error before Array.set would fail to unboxed it.
        ArgumentNullException.ThrowIfNull(item, "item");
        AddItem(item);
    }

    /**
     * Repeats getItem's checks and read for the capitalised accessor name.
     */
    @Override
    public Byte GetItem(int index) throws ArgumentOutOfRangeException
    {
        if(index < 0) throw new  ArgumentOutOfRangeException("index" , "Index cannot be a negative number.");
        CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
        return array[index];
    }
}
