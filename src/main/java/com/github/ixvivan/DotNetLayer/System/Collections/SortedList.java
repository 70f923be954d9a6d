package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Array;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.StackTraceHidden;
import com.github.ixvivan.DotNetLayer.System.ICloneable;
import com.github.ixvivan.DotNetLayer.System.InvalidOperationException;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices.TypeForwardedFrom;
import com.github.ixvivan.DotNetLayer.System.StringUtils;

import java.util.Arrays;

/**
* A class that represents a sorted collection of key/value pairs. */
@TypeForwardedFrom(AssemblyFullName = "mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089")
public class SortedList implements IDictionary, ICloneable {

    private Object[] keys; // keys to be sorted.
    private Object[] values; // values aligned with the keys.
    private int _size;
    private int version;
    private IComparer comparer;
    private KeyList keyList;
    private ValueList valueList;

    // Constructs a new sorted list. The sorted list is initially empty and has
    // a capacity of zero. Upon adding the first element to the sorted list the
    // capacity is increased to 16, and then increased in multiples of two as
    // required.
    public SortedList() {
        keys = new Object[0];
        values = new Object[0];
        _size = 0;
        comparer = Comparer.Default;
    }

    // Constructs a new sorted list with a given initial capacity. The sorted list
    // is initially empty, but will have room for the given number of elements
    // before any reallocations are required.
    public SortedList(int initialCapacity) throws ArgumentOutOfRangeException {
        if (initialCapacity < 0) 
            throw new ArgumentOutOfRangeException("initialCapacity", "Initial capacity cannot be a negative value.");
        comparer = Comparer.Default;
        keys = new Object[initialCapacity];
        values = new Object[initialCapacity];
    }
    
    // Constructs a new sorted dictionary with a given IComparer
    // implementation. The sorted list is initially empty and has a capacity of
    // zero. Upon adding the first element to the sorted list the capacity is
    // increased to 16, and then increased in multiples of two as required.  The
    // elements of the sorted list are sorted according to the given
    // IComparer implementation. If comparer is null, the
    // elements are compared to each other using the IComparable
    // interface, which in that case must be implemented by the keys of
    // all entries added to the sorted list.
    public SortedList(@AllowNull IComparer comparer) {
        this();
        // A null comparer keeps the Comparer.Default set by this().
        if (comparer != null) this.comparer = comparer;
    }

    // Constructs a new sorted list with a given initial capacity. The sorted list
    // is initially empty, but will have room for the given number of elements
    // before any reallocations are required.  The elements of the sorted list
    // are sorted according to the given IComparer implementation.  If
    // comparer is null, the elements are compared to each other using
    // the IComparable interface, which in that case must be implemented
    // by the keys of all entries added to the sorted list.
    public SortedList(@AllowNull IComparer comparer, int capacity) throws ArgumentOutOfRangeException {
        this(comparer);
        SetCapacity(capacity);
    }

    // Constructs a new sorted list containing a copy of the entries in the
    // given dictionary. The elements of the sorted list are sorted according
    // to the IComparable interface, which must be implemented by the
    // keys of all entries in the given dictionary as well as keys
    // subsequently added to the sorted list.
    public SortedList(IDictionary d) throws ArgumentNullException {
        this(d, null);
    }

    /**
     * Kept out of stack traces so the exception appears to come from the constructor.
     */
    @StackTraceHidden
    private static int GetCountOrFail(IDictionary d) {
        if (d == null)
            throw new ArgumentNullException("d");
        return d.getCount();
    }

    // Constructs a new sorted list containing a copy of the entries in the
    // given dictionary. The elements of the sorted list are sorted according
    // to the given IComparer implementation.  If comparer is
    // null, the elements are compared to each other using the
    // IComparable interface, which in that case must be implemented
    // by the keys of all entries the given dictionary as well as keys
    // subsequently added to the sorted list.
    public SortedList(IDictionary d, @AllowNull IComparer comparer)
    throws ArgumentNullException {
        // GetCountOrFail runs as the argument of this(...), so a null dictionary is rejected
        // before any other work is done. Java requires this(...) to be the first statement, so the
        // check cannot go earlier. The count also becomes the exact capacity.
        this(comparer, GetCountOrFail(d));
        // Capacity equals d's count, so the copied keys fill the array exactly. keys.length in the
        // loop below is therefore the entry count.
        d.GetKeys().CopyTo(keys, 0);
        d.GetValues().CopyTo(values, 0);
        // Sorts with this.comparer, which the delegated constructor has already set to
        // Comparer.Default when the argument was null.
        Arrays.sort(keys, this.comparer::Compare);
        // Sorting moved the keys but not the values copied above. Each value is looked up again by
        // its key so values[i] lines up with keys[i].
        for (int i = 0; i < keys.length; i++) { values[i] = d.GetItem(keys[i]); }
        _size = d.getCount();
    }

    // Adds an entry with the given key and value to this sorted list. An
    // ArgumentException is thrown if the key is already present in the sorted list.
    @Override
    public void Add(Object key, Object value) throws ArgumentException, ArgumentNullException {
        ArgumentNullException.ThrowIfNull(key, "key");
        // BinarySearch returns the index on a match, otherwise the bitwise complement of the
        // insertion point. Example: keys [1,3,5] and key 4 give ~2 = -3, and ~(-3) = 2.
        int i = Array.BinarySearch(keys, 0, _size, key,  comparer);
        if (i >= 0) {
            throw new ArgumentException(StringUtils.Format("The key is already contained in this dictionary.\nOld: {0}\nNew: {1}", GetKey(i), key));
        }
        // Inserting at the complemented search result keeps keys sorted and unique.
        Insert(~i, key, value);
    }

    // Returns the capacity of this sorted list. The capacity of a sorted list
    // represents the allocated length of the internal array. As elements are
    // added to a sorted list, the capacity of the sorted list is automatically
    // increased as required by reallocating the internal array.
    public int GetCapacity() {
        return keys.length;
    }

    public void SetCapacity(int value) throws ArgumentOutOfRangeException {
        // Shrinking below the entry count would drop live entries, so it is rejected.
        if (value < this.getCount()) throw new ArgumentOutOfRangeException("value", "New capacity cannot be less than the collection's current number of elements.");
        if (value != keys.length) {
            // Zero requests an empty array. Only the first _size slots are copied because the
            // slots past _size are unused.
            if (value > 0) {
                Object[] newKeys = new Object[value];
                Object[] newValues = new Object[value];
                if (_size > 0) {
                    Array.Copy(keys, newKeys, _size);
                    Array.Copy(values, newValues, _size);
                }
                keys = newKeys;
                values = newValues;
            }
            else {
                keys = new Object[0];
                values = new Object[0];
            }
        }
    }

    // Returns the number of entries in this sorted list.
    @Override
    public int getCount() {
        return _size;
    }

    // Returns a collection representing the keys of this sorted list. This
    // method returns the same object as GetKeyList().
    @Override
    public ICollection GetKeys() {
        return this.GetKeyList();
    }

    // Returns a collection representing the values of this sorted list. This
    // method returns the same object as GetValueList().
    @Override
    public ICollection GetValues() {
        return this.GetValueList();
    }

    @Override
    public boolean GetIsReadOnly() {
        return false;
    }

    @Override
    public boolean GetIsFixedSize() {
        return false;
    }

    @Override
    public boolean getIsSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    // Clears the contents of this sorted list.
    @Override
    public void Clear() {
        // Capacity is kept. Only the count drops to zero.
        this.version++;
        // The elements are cleared so that the gc can reclaim the references.
        Array.Clear(keys, 0, _size);
        Array.Clear(values, 0, _size);
        _size = 0;
    }

    // Returns a shallow clone of this sorted list. The elements of this
    // sorted list are not cloned.
    @Override
    public Object Clone() {
        // The clone's capacity equals the current count. Its comparer is shared, not copied. Its
        // version starts equal to this list's version.
        SortedList sl = new SortedList(this._size);
        Array.Copy(this.keys, sl.keys, this._size);
        Array.Copy(this.values, sl.values, this._size);
        sl._size = this._size;
        sl.version = this.version;
        sl.comparer = this.comparer;
        return sl;
    }

    @Override
    public boolean Contains(Object key) {
        return IndexOfKey(key) >= 0;
    }

    // Checks if this sorted list contains an entry with the given key.
    public boolean ContainsKey(Object key) {
        return IndexOfKey(key) >= 0;
    }

    // Checks if this sorted list contains an entry with the given value.
    public boolean ContainsValue(Object value) {
        return IndexOfValue(value) >= 0;
    }

    // Copies this sorted list into array such that the order of the
    // entries in the array is the same as the iteration order of the
    // sorted list.
    @Override
    public void CopyTo(Object array, int arrayIndex) {
        ArgumentNullException.ThrowIfNull(array, "array");
        if (arrayIndex < 0) throw new ArgumentOutOfRangeException("arrayIndex", "Array index cannot be less than 0.");
        // Requires room for every entry from arrayIndex onward. Example: an array of length 5 with
        // arrayIndex 2 has 3 slots, so 4 entries throw.
        if (java.lang.reflect.Array.getLength(array) - arrayIndex < this.getCount()) throw new ArgumentException("The given array does not have enough space so that all the list's elements can be copied to it.");
        for (int i = 0; i < this.getCount(); i++) {
            // Each slot receives a new DictionaryEntry. java.lang.reflect.Array.set throws
            // IllegalArgumentException if the array's element type cannot hold one.
            java.lang.reflect.Array.set(array, i + arrayIndex, new DictionaryEntry(keys[i], values[i]));
        }
    }

    // Ensures that the capacity of this sorted list is at least the given
    // minimum value. If currently the capacity of this sorted list is less
    // than min, the capacity is increased to twice the current capacity
    // or to min, whichever is larger.
    private void EnsureCapacity(int min) {
        // Growth starts at 16 and then doubles. Example: capacity 16 becomes 32.
        int newCapacity = keys.length == 0 ? 16 : keys.length * 2;
        // Allow the list to grow to maximum possible capacity (~2G elements) before encountering
        // overflow.
        if (newCapacity < 0) newCapacity = Integer.MAX_VALUE;
        // A larger explicit minimum wins over the doubled size.
        if (newCapacity < min) newCapacity = min;
        SetCapacity(newCapacity);
    }

    // Returns the value of the entry at the given index.
    public @NotNull Object GetByIndex(int index) {
        // Valid indices are 0 through getCount() - 1.
        if (index < 0 || index >= this.getCount())
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value, or exceed the collection's size.");
        return values[index];
    }

    @Override
    public @NotNull IDictionaryEnumerator GetEnumerator() {
        return new SortedListEnumerator(this, 0, _size, SortedListEnumerator.DictEntry);
    }

    // Returns the key of the entry at the given index.
    public @NotNull Object GetKey(int index) {
        if (index < 0 || index >= this.getCount())
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value, or exceed the collection's size.");
        return keys[index];
    }

    // Returns a collection representing the keys of this sorted list. This
    // collection provides read-only access to the keys of this sorted list
    // and can be used, for example, to efficiently copy the keys into an
    // array. The elements of the returned collection are in the same order
    // as the keys of the sorted list. The returned collection is live in the
    // sense that any changes to the keys of this sorted list are reflected
    // in the key collection.
    public @NotNull IList GetKeyList() {
        // Created lazily and cached, so every call returns the same live view over this list's
        // arrays.
        if (keyList == null) keyList = new KeyList(this);
        return keyList;
    }

    // Returns a collection representing the values of this sorted list. This
    // collection provides read-only access to the values of this sorted list
    // and can be used, for example, to efficiently copy the values into an
    // array. The elements of the returned collection are in the same order
    // as the values of the sorted list. The returned collection is live in
    // the sense that any changes to the values of this sorted list are
    // reflected in the values collection.
    public @NotNull IList GetValueList() {
        // Created lazily and cached, like the key list.
        if (valueList == null) valueList = new ValueList(this);
        return valueList;
    }

    @Override
    public Object GetItem(Object key) throws ArgumentNullException {
        // A missing key yields null, the same as a key stored with a null value. A null key throws
        // from IndexOfKey.
        int i = this.IndexOfKey(key);
        if (i >= 0) return values[i];
        return null;
    }

    @Override
    public void SetItem(Object key, Object value) throws ArgumentNullException, NotSupportedException {
        ArgumentNullException.ThrowIfNull(key, "key");
        int i = Array.BinarySearch(keys, 0, _size, key, comparer);
        // An existing key has its value replaced in place. Otherwise the pair is inserted at the
        // search's insertion point.
        if (i >= 0) {
            values[i] = value;
            this.version++;
            return;
        }
        Insert(~i, key, value);
    }

    // Returns the index of the entry with a given key in this sorted list. The
    // key is located through a binary search, and thus the average execution
    // time of this method is proportional to Log2(size), where
    // size is the size of this sorted list. The returned value is -1 if
    // the given key does not occur in this sorted list. Null is an invalid
    // key value.
    public int IndexOfKey(Object key) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(key, "key");
        int ret = Array.BinarySearch(keys, 0, _size, key, comparer);
        // Any negative search result collapses to -1, so the insertion point is not exposed.
        return ret >= 0 ? ret : -1;
    }

    // Returns the index of the first occurrence of an entry with a given value
    // in this sorted list.
    public int IndexOfValue(@AllowNull Object value) {
        // A linear scan of the first _size values. It returns the first match and accepts null.
        return Array.IndexOf(values, value, 0, _size);
    }

    // Inserts an entry with a given key and value at a given index.
    private void Insert(int index, @AllowNull Object key, @AllowNull Object value) {
        // The arrays grow only when full, so a gap is always available for the shift below.
        if (_size == keys.length) EnsureCapacity(_size + 1);
        if (index < _size) {
            // Moves the tail right by one to open slot index. Example: with _size 3 and index 1,
            // elements 1..2 move to 2..3.
            Array.Copy(keys, index, keys, index + 1, _size - index);
            Array.Copy(values, index, values, index + 1, _size - index);
        }
        keys[index] = key;
        values[index] = value;
        _size++;
        // Every structural or value change bumps version, so open enumerators fail on their next
        // checked call.
        this.version++;
    }

    // Removes the entry at the given index. The size of the sorted list is
    // decreased by one.
    public void RemoveAt(int index) throws ArgumentOutOfRangeException {
        if (index < 0 || index >= this.getCount())
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value, or exceed the collection's size.");
        // Decrementing first makes _size - index the length of the tail after the removed slot.
        // Example: with _size 4 and index 1, two elements move.
        _size--;
        if (index < _size) {
            Array.Copy(keys, index + 1, keys, index, _size - index);
            Array.Copy(values, index + 1, values, index, _size - index);
        }
        // The vacated last slot is nulled so no stale reference stays past _size. Clear relies on
        // this when it clears only up to _size.
        keys[_size] = null;
        values[_size] = null;
        this.version++;
    }

    // Removes an entry from this sorted list. If an entry with the specified
    // key exists in the sorted list, it is removed. An ArgumentNullException is
    // thrown if the key is null.
    @Override
    public void Remove(Object key) {
        int i = this.IndexOfKey(key);
        if (i >= 0) this.RemoveAt(i);
    }

    // Sets the value at an index to a given value. The previous value of
    // the given entry is overwritten.
    public void SetByIndex(int index, Object value) throws ArgumentOutOfRangeException {
        if (index < 0 || index >= this.getCount())
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value, or exceed the collection's size.");
        values[index] = value;
        this.version++;
    }

    // Returns a thread-safe SortedList.
    public static @NotNull SortedList Synchronized(SortedList list) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(list , "list");
        return new SyncSortedList(list);
    }

    // Sets the capacity of this sorted list to the size of the sorted list.
    // This method can be used to minimize a sorted list's memory overhead once
    // it is known that no new elements will be added to the sorted list. To
    // completely clear a sorted list and release all memory referenced by the
    // sorted list, execute the following statements:
    //
    // list.Clear();
    // list.TrimToSize();
    public void TrimToSize() {
        // With no entries this releases both arrays to zero length.
        this.SetCapacity(_size);
    }

    @TypeForwardedFrom(AssemblyFullName = "mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089")
    private static final class KeyList implements IList {

        private final SortedList sortedList;

        public KeyList(SortedList sortedList) {
            this.sortedList = sortedList;
        }

        @Override
        public boolean GetIsReadOnly() {
            return true;
        }

        @Override
        public boolean GetIsFixedSize() {
            return true;
        }

        @Override
        public int getCount() {
            return sortedList._size;
        }

        @Override
        public Object getSyncRoot() {
            return sortedList.getSyncRoot();
        }

        @Override
        public boolean getIsSynchronized() {
            return sortedList.getIsSynchronized();
        }

        @Override
        public Object GetItem(int index) throws ArgumentOutOfRangeException {
            return sortedList.GetKey(index);
        }

        @Override
        public void SetItem(int index, Object value) throws ArgumentOutOfRangeException, NotSupportedException {
            throw new NotSupportedException("Not possible to modify a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public int Add(@AllowNull Object key) {
            throw new NotSupportedException("Not possible to add a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public void Clear() {
            throw new NotSupportedException("Not possible to clear a collection that wraps a SortedList instance.");
        }

        @Override
        public boolean Contains(@AllowNull Object key) {
            return sortedList.Contains(key);
        }

        @Override
        public void CopyTo(Object array, int arrayIndex) {
            // Copies only the first getCount() keys. The cast means the target must be an Object[]
            // array.
            Array.Copy(sortedList.keys , 0 , (Object[])array , arrayIndex , sortedList.getCount());
        }

        @Override
        public void Insert(int index, Object value) {
            throw new NotSupportedException("Not possible to add a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public IEnumerator GetEnumerator() {
            return new SortedListEnumerator(this.sortedList , 0 , this.sortedList.getCount(), SortedListEnumerator.Keys);
        }

        @Override
        public int IndexOf(@AllowNull Object key) {
            ArgumentNullException.ThrowIfNull(key);
            // Uses the owning list's comparer, so the result matches SortedList.IndexOfKey for the
            // same key.
            int i = Array.BinarySearch(sortedList.keys, 0, sortedList.getCount(), key, sortedList.comparer);
            if (i >= 0) return i;
            return -1;
        }

        @Override
        public void Remove(@AllowNull Object key) {
            throw new NotSupportedException("Not possible to remove a key from a collection that wraps a SortedList instance.");
        }

        @Override
        public void RemoveAt(int index) {
            throw new NotSupportedException("Not possible to remove a key from a collection that wraps a SortedList instance.");
        }
    }

    @TypeForwardedFrom(AssemblyFullName = "mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089")
    private static final class ValueList implements IList {

        private final SortedList sortedList;
        public ValueList(SortedList sortedList) {
            this.sortedList = sortedList;
        }

        @Override
        public boolean GetIsReadOnly() {
            return true;
        }

        @Override
        public boolean GetIsFixedSize() {
            return true;
        }

        @Override
        public int getCount() {
            return sortedList._size;
        }

        @Override
        public Object getSyncRoot() {
            return sortedList.getSyncRoot();
        }

        @Override
        public boolean getIsSynchronized() {
            return sortedList.getIsSynchronized();
        }

        @Override
        public boolean Contains(@AllowNull Object value) {
            // Searches values, not keys.
            return sortedList.ContainsValue(value);
        }

        @Override
        public Object GetItem(int index) throws ArgumentOutOfRangeException {
            return sortedList.GetByIndex(index);
        }

        @Override
        public void SetItem(int index, Object value) throws ArgumentOutOfRangeException, NotSupportedException {
            throw new NotSupportedException("Not possible to modify a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public int Add(@AllowNull Object key) {
            throw new NotSupportedException("Not possible to add a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public void Clear() {
            throw new NotSupportedException("Not possible to clear a collection that wraps a SortedList instance.");
        }

        @Override
        public void CopyTo(Object array, int arrayIndex) {
            // Copies only the first getCount() values. The target must be an Object[] array.
            Array.Copy(sortedList.values , 0 , (Object[])array , arrayIndex , sortedList.getCount());
        }

        @Override
        public void Insert(int index, Object value) {
            throw new NotSupportedException("Not possible to add a key to a collection that wraps a SortedList instance.");
        }

        @Override
        public IEnumerator GetEnumerator() {
            return new SortedListEnumerator(sortedList, 0, sortedList.getCount(), SortedListEnumerator.Values);
        }

        @Override
        public int IndexOf(@AllowNull Object value) {
            // Values are not sorted, so they are searched linearly.
            return Array.IndexOf(sortedList.values, value, 0, sortedList.getCount());
        }

        @Override
        public void Remove(@AllowNull Object key) {
            throw new NotSupportedException("Not possible to remove a key from a collection that wraps a SortedList instance.");
        }

        @Override
        public void RemoveAt(int index) {
            throw new NotSupportedException("Not possible to remove a key from a collection that wraps a SortedList instance.");
        }
    }

    /**
     * Walks the slots from _startIndex up to _endIndex. The range is fixed at creation. The
     * version captured then guards against changes made afterwards.
     */
    private static final class SortedListEnumerator implements IDictionaryEnumerator, ICloneable {

        private final SortedList _sortedList;
        private Object _key = null;
        private Object _value;
        private int _index;
        private final int _startIndex;
        private final int _endIndex;
        private final int _version;
        private boolean _current;
        private final int _getObjectRetType; 

        /**
         * These constants select what getCurrent returns. Any other value yields a
         * DictionaryEntry.
         */
        public static final int Keys = 1;
        public static final int Values = 2;
        public static final int DictEntry = 3;

        public SortedListEnumerator(SortedList sortedList, int index, int count, int getObjRetType) {
            _sortedList = sortedList;
            _index = index;
            _startIndex = index;
            // The end is exclusive. Entries added later are never reached, because the version
            // check fails first.
            _endIndex = index + count;
            _version = sortedList.version;
            _getObjectRetType = getObjRetType;
            _current = false;
        }

        @Override
        public SortedListEnumerator Clone() {
            // The clone starts over from the first slot with no current element. It captures the
            // list's version as it is now.
            return new SortedListEnumerator(_sortedList, _startIndex, _endIndex - _startIndex, _getObjectRetType);
        }

        @Override
        public Object GetKey() throws InvalidOperationException {
            if (_version != _sortedList.version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
            if (_current) return _key;
            throw new InvalidOperationException("The enumeration has not yet begun.");
        }

        @Override
        public Object GetValue() throws InvalidOperationException {
            if (_version != _sortedList.version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
            if (_current) return _value;
            throw new InvalidOperationException("The enumeration has not yet begun.");
        }

        @Override
        public DictionaryEntry GetEntry() throws InvalidOperationException {
            if (_version != _sortedList.version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
            if (_current) {
                return new DictionaryEntry(_key, _value);
            }
            throw new InvalidOperationException("The enumeration has not yet begun.");
        }

        @Override
        public Object getCurrent() {
            if (_current) {
                if (_getObjectRetType == Keys)
                    return _key;
                if (_getObjectRetType == Values)
                    return _value;
                return new DictionaryEntry(_key, _value);
            }
            throw new InvalidOperationException("The enumeration has not yet begun.");
        }

        @Override
        public boolean MoveNext() {
            if (_version != _sortedList.version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
            // _index always points at the next slot to read. The current element is held in _key
            // and _value.
            if (_index < _endIndex) {
                _key = _sortedList.keys[_index];
                _value = _sortedList.values[_index];
                _index++;
                _current = true;
                return true;
            }
            // After the end, the current element is cleared. Further reads throw until Reset.
            _key = null;
            _value = null;
            _current = false;
            return false;
        }

        @Override
        public void Reset() {
            if (_version != _sortedList.version) throw new InvalidOperationException("The collection was modified after the enumerator was created.");
            // Returns to the state right after construction, so MoveNext must be called before
            // reading.
            _index = _startIndex;
            _current = false;
            _key = null;
            _value = null;
        }
    }

    @TypeForwardedFrom(AssemblyFullName = "mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089")
    private static final class SyncSortedList extends SortedList {

        private final SortedList _list;
        private final Object _root;

        public SyncSortedList(SortedList list) {
            _list = list;
            // For a plain SortedList the root is the list itself, so code outside the wrapper can
            // lock the same object.
            _root = list.getSyncRoot();
        }

        @Override
        public Object getSyncRoot() {
            return _root;
        }

        @Override
        public boolean getIsSynchronized() {
            return true;
        }

        @Override
        public void Clear() {
            synchronized (_root) { _list.Clear(); }
        }

        @Override
        public boolean GetIsReadOnly() {
            return _list.GetIsReadOnly();
        }

        @Override
        public boolean GetIsFixedSize() {
            return _list.GetIsFixedSize();
        }

        @Override
        public Object Clone() {
            synchronized (_root) {
                return _list.Clone();
            }
        }

        @Override
        public void TrimToSize() {
            synchronized (_root) { _list.TrimToSize(); }
        }

        @Override
        public int getCount() {
            synchronized (_root) {
                return _list.getCount();
            }
        }

        @Override
        public void Remove(Object key) {
            synchronized (_root) { _list.Remove(key); }
        }

        @Override
        public IList GetKeyList() {
            synchronized (_root) {
                return _list.GetKeyList();
            }
        }

        @Override
        public int GetCapacity() {
            synchronized (_root) {
                return _list.GetCapacity();
            }
        }

        @Override
        public void RemoveAt(int index) {
            synchronized (_root) { _list.RemoveAt(index); }
        }

        @Override
        public void SetCapacity(int value) {
            synchronized (_root) { _list.SetCapacity(value); }
        }

        @Override
        public IList GetValueList() {
            synchronized (_root) {
                return _list.GetValueList();
            }
        }

        @Override
        public Object GetKey(int index) {
            synchronized (_root) {
                return _list.GetKey(index);
            }
        }

        @Override
        public boolean Contains(Object key) {
            synchronized (_root) {
                return _list.Contains(key);
            }
        }

        @Override
        public boolean ContainsKey(Object key) {
            synchronized (_root) {
                return _list.ContainsKey(key);
            }
        }

        @Override
        public void CopyTo(Object array, int index) {
            synchronized (_root) { _list.CopyTo(array, index); }
        }

        @Override
        public Object GetByIndex(int index) {
            synchronized (_root) {
                return _list.GetByIndex(index);
            }
        }

        @Override
        public IDictionaryEnumerator GetEnumerator() {
            synchronized (_root) {
                // Only the enumerator's creation runs under the lock.
                return _list.GetEnumerator();
            }
        }

        @Override
        public void Add(Object key, @AllowNull Object value) {
            synchronized (_root) { _list.Add(key, value); }
        }

        @Override
        public void SetByIndex(int index, Object value) {
            synchronized (_root) {_list.SetByIndex(index, value); }
        }

        @Override
        public int IndexOfValue(@AllowNull Object value) {
            synchronized (_root) {
                return _list.IndexOfValue(value);
            }
        }

        @Override
        public boolean ContainsValue(@AllowNull Object value) {
            synchronized (_root) {
                return _list.ContainsValue(value);
            }
        }

        @Override
        public Object GetItem(Object key) throws ArgumentNullException {
            synchronized (_root) {
                return _list.GetItem(key);
            }
        }

        @Override
        public void SetItem(Object key, Object value) throws ArgumentNullException, NotSupportedException {
            synchronized (_root) {
                _list.SetItem(key, value);
            }
        }

        @Override
        public int IndexOfKey(Object key) {
            // Null is rejected before the lock is taken.
            ArgumentNullException.ThrowIfNull(key , "key");
            synchronized (_root) {
                return _list.IndexOfKey(key);
            }
        }
    }
}
