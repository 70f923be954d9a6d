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
 * Represents a list of {@code float} values backed by a primitive array.
 */
public class FloatList extends BasePrimitiveList implements IList<Float> , ITraversableCollection<Float>, IFloatEnumerable {

	/**
	 * Backing storage. Its length is the capacity, and only the first GetCount() slots hold list
	 * elements. The base class can replace it through SetArrayReference.
	 */
	private float [] array;
	
	/**
	 * Creates a new empty Singly bufferred list.
	 * The internal array is automatically allocated with a capacity of 16 elements. 
	 */
	public FloatList () { array = new float[16]; }
	
	/**
	 * Creates a new {@link FloatList} that uses an external float array as its internal storage.
	 * @param array A float array that will be used as the internal storage for the list.
	 * If the array is <code>null</code>, a new array with a capacity of 16 elements is created.
	 */
	public FloatList (@AllowNull float [] array) {
		// The caller's array is stored as is, not copied, so later writes to it by the caller show
		// up in this list.
		this.array = (array == null) ? new float[16] : array;
	}
	
	/**
	 * Creates a new Singly bufferred list with the given initial capacity.
	 * @param capacity The number of elements to preallocate.
	 * @throws ArgumentOutOfRangeException
	 */
	public FloatList (int capacity) throws ArgumentOutOfRangeException {
		
		// Zero is accepted and gives an empty backing array; only negative values are rejected.
		if (capacity < 0) 
		{
			throw new ArgumentOutOfRangeException("capacity", "Capacity cannot be a negative value.");
		}
		
		array = new float[capacity];
	}
	
	/**
	 * Creates a new Singly buffered list containing all items of the enumerable provided.
	 * @param enumerable The {@link IFloatEnumerable} source enumerable to copy items from.
	 * @throws ArgumentNullException
	 */
	@SuppressWarnings("resource")
	public FloatList (IFloatEnumerable enumerable) throws ArgumentNullException {
		// This runs before the null check, so a 16-slot array is allocated even when the argument
		// then throws.
		this (16);
		
		ArgumentNullException.ThrowIfNull(enumerable, "enumerable");
		
		int count = 0;
		
		// The size is known in advance only for countable sources. Any other source leaves count
		// at 0 and relies on AddItem growing the array as items arrive.
		if (enumerable instanceof ICountableCollectionBase)
			count = ((ICountableCollectionBase) enumerable).GetCount();
		else
			if (enumerable instanceof ICollection) 
				count = ((ICollection) enumerable).getCount();
		
		// Presizing avoids repeated regrowth while copying. In Synchronized this call happens
		// inside the base constructor, before the subclass lock exists.
		EnsureCapacity(count);
		
		// The enumerator is closed even when MoveNext or AddItem throws.
		try (IFloatEnumerator en = enumerable.GetEnumerator()) {
			while (en.MoveNext()) {
				AddItem(en.getCurrent());
			}
		}
	}
	
	/**
     * Creates a new Synchronized float list, that uses an internal buffer as array to store the values.
     * @return An empty {@link FloatList} just like the default one, but with locks added.
     * No locks are acquired right after creation.
     */
	@NotNull
	public static FloatList CreateSynchronized () {
		return new Synchronized ();
	}
	
	/**
	 * Creates a new Synchronized float list, that uses an internal buffer as array to store the values.
     * @param array A float array that will be used as the internal storage for the list.
	 * If the array is <code>null</code>, a new array with a capacity of 16 elements is created.
     * @return A {@link FloatList} just like the default one, but with locks added.
     * @note Locking is not applied during the creation of this list.
	 */
	@NotNull
	public static FloatList CreateSynchronized (@AllowNull float [] array) {
		return new Synchronized (array);
	}
	
	/**
	 * Creates a new Synchronized float list, that uses an internal buffer as array to store the values with given initial capacity.
     * @param capacity The number of elements to preallocate.
     * @return An empty {@link FloatList} just like the default one, but with locks added.
     * @note Locking is not applied during the creation of this list.
	 */
	@NotNull
	public static FloatList CreateSynchronized (int capacity) throws ArgumentOutOfRangeException {
		return new Synchronized (capacity);
	}
	
	/**
	 * Creates a new Synchronized float list, that uses an internal buffer as array to store the values with given values specified as the enumerable source.
     * @param enumerable The {@link IFloatEnumerable} source enumerable to copy items from.
     * @return A {@link FloatList} containing the items of the enumerable, but with locks added.
     * @note Locking is not applied during the creation of this list.
	 */
	@NotNull
	public static FloatList CreateSynchronized (IFloatEnumerable enumerable) throws ArgumentNullException {
		return new Synchronized (enumerable);
	}
	
	/**
	 * Wraps every listed mutating or reading call in a monitor on one private object.
	 * GetEnumerator is not overridden, so enumeration takes no lock.
	 */
	private static final class Synchronized extends FloatList implements ISynchronizedByObject {
		
		public Synchronized () { super(); }
		public Synchronized (float [] array) { super (array); }
		public Synchronized (int capacity) { super (capacity); }
		public Synchronized (IFloatEnumerable enumerable) { super (enumerable); }
		
		/**
		 * Field initializers run only after the super constructor returns. Until then lock is
		 * null, which is why EnsureCapacity checks for it.
		 */
		private final Object lock = new Object();
		/**
		 * getSyncRoot and GetSyncObject return the same object, so callers can hold it across
		 * several calls to make a compound operation atomic.
		 */
		@Override
		public Object getSyncRoot() { return lock; }
		
		@Override
		public Object GetSyncObject() { return lock; }
		
		@Override
		public boolean getIsSynchronized() { return true; }
		
		@Override
		public void Clear() {
			synchronized (lock) {
				super.Clear();
			}
		}

		@Override
		public void Add(float item) {
			synchronized (lock) {
				super.Add(item);
			}
		}
		
		@Override
		public void Add(Float item) {
			synchronized (lock) {
				super.Add(item);
			}
		}

		@Override
		public void TrimExcess() {
			synchronized (lock) {
				super.TrimExcess();
			}
		}
		
		@Override
		public void RemoveAt(int index) {
			synchronized (lock) {
				super.RemoveAt(index);
			}
		}

		@Override
		public int IndexOf(Float item) {
			synchronized (lock) {
				return super.IndexOf(item);
			}
		}

		/**
		 * This calls the base getItem through super, which takes no lock, so only one lock is
		 * taken.
		 */
		@Override
		public Float GetItem(int index) {
			synchronized (lock) { 
				return super.getItem(index); 
			}
		}
		
		@Override
		public boolean Remove(Float item) {
			synchronized (lock) {
				return super.Remove(item);
			}
		}
		
		@Override
		public boolean Remove(float item) {
			synchronized (lock) {
				return super.Remove(item);
			}
		}
		
		@Override
		public Float getItem(int index) {
			synchronized (lock) {
				return super.getItem(index);
			}
		}
		
		@Override
		public boolean Contains(Float item) {
			synchronized (lock) {
				return super.Contains(item);
			}
		}

		@Override
		public boolean Contains(float item) {
			synchronized (lock) {
				return super.Contains(item);
			}
		}
		
		@Override
		public void Insert(int index, Float item) {
			synchronized (lock) {
				super.Insert(index, item);	
			}
		}

		@Override
		public void Insert(int index, float item) {
			synchronized (lock) {
				super.Insert(index, item);	
			}
		}
		
		@Override
		public void setItem(int index, Float item) {
			synchronized (lock) {
				super.setItem(index, item);
			}
		}
		
		@Override
		public void EnsureCapacity(int n_elements) {
			// The lock is not yet assigned while the base constructor runs.
			if (lock == null) {
				super.EnsureCapacity(n_elements);
				return;
			}
			synchronized (lock) {
				super.EnsureCapacity(n_elements);
			}
		}

		/**
		 * The typed CopyTo overloads in the base class forward to this Object overload. The thread
		 * therefore re-enters a monitor it already holds, which Java allows without blocking.
		 */
		@Override
		public void CopyTo(Object array, int arrayIndex) {
			synchronized (lock) {
				super.CopyTo(array, arrayIndex);
			}
		}
		
		@Override
		public void CopyTo(Float[] array, int arrayIndex) {
			synchronized (lock) {
				super.CopyTo(array, arrayIndex);
			}
		}
		
		@Override
		public void CopyTo(float[] array, int arrayIndex) {
			synchronized (lock) {
				super.CopyTo(array, arrayIndex);
			}
		}
	}
	
	/**
	 * This exposes the base count under the getter name that the collection interface expects.
	 */
	@Override
	public int getCount() { return GetCount(); }

	/**
	 * Appends a {@code float} value at the end of the list. 
	 */
	public void Add (float item) { AddItem (item); }
	
	@Override
	public boolean getIsReadOnly() { return false; }
		
	/**
	 * The base class works on the array through Object, so one set of add, insert and remove logic
	 * serves every primitive element type.
	 */
	@Override
	protected Object GetArrayReference() {
		return array;
	}
	
	@Override
	public int IndexOf(Float item) {
		return IndexOfItem(item);
	}

	@Override
	public boolean Remove(Float item) {
		return RemoveItem(item);
	}
	
	/** 
	 * Removes the specified {@code float} value from this list. 
	 * @param item The item to remove.
	 * @return <code>true</code> if the item was present, otherwise <code>false</code>.
	 */
	public boolean Remove (float item) { return RemoveItem(item); }
	
	/**
	 * Determines whether this list contains the specified value.
	 * @param item The item to check.
	 * @return <code>true</code> if the item exists inside this {@link FloatList}, otherwise <code>false</code>.
	 */
	@Override
	public boolean Contains (Float item) { return IndexOfItem(item) > -1; }
	
	/**
	 * Determines whether this list contains the specified value.
	 * @param item The item to check.
	 * @return <code>true</code> if the item exists inside this {@link FloatList}, otherwise <code>false</code>.
	 */
	public boolean Contains (float item) { return IndexOfItem(item) > -1; }

	@Override
	public void Insert(int index, Float item) {
		InsertItem(index, item);
	}
	
	/**
	 * Inserts a {@code float} value at the specified index.
	 * @param index The index that the element will access after the insertion into the list.
	 * @param item The value to insert into the list.
	 */
	public void Insert (int index, float item) { InsertItem(index, item); }
	
	/**
	 * The cast throws ClassCastException unless the base passes a float[]. Any array swapped in
	 * must keep this type.
	 */
	@Override
	protected void SetArrayReference(Object array) {
		this.array = (float [])array;
	}
	
	@Override
	public void CopyTo (Float[] array, int arrayIndex) { CopyTo ((Object)array, arrayIndex); }
	
	/**
	 * Copies the elements of this list into the provided float array.
	 * @param array The target array which will receive the values.
	 * @param arrayIndex The starting index in the target array in which writing of the values will start.
	 */
	public void CopyTo (float[] array, int arrayIndex) { CopyTo ((Object)array, arrayIndex); }
	
	/**
	 * Gets the {@link IFloatEnumerator} of this list.
	 * No lock is taken, also for lists created by {@link #CreateSynchronized()} or its other variants.
	 * @return The enumerator that enumerates elements inside this list.
	 */
	@Override
	public IFloatEnumerator GetEnumerator () {
		// The current array reference and count are captured when this is called. If a later add
		// grows the list into a new array, this enumerator does not see the change.
		return new FloatArrayEnumerator(array,0,GetCount());
	}
	
	/**
     * Gets the {@link Float} element at the given index in this list.
     * @return The object that is placed at the given index in the list. 
     * The index must be a non-negative number.
     * @throws ArgumentOutOfRangeException
     */
	@Override
	@NotNull
	public Float getItem(int index) {
		// Negative indexes are rejected here. The helper then requires index + 1 <= count; for
		// example, with 3 elements, index 3 fails.
		if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
		CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
		return array[index]; 
	}
	
	/**
     * Sets the value of the element at the given index in this list.
     * @param item The object value to set.
     * @throws ArgumentOutOfRangeException
     */
	@Override
	public void setItem(int index, @DisallowNull Float item) {
		if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
		CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
		// A null item throws NullPointerException during unboxing, before anything is written.
		array[index] = item;
	}
	
	/**
     * Appends a value at the end of the array-backed list.
     * @param item The object value to append to the array list that is backed by the array.
     * @throws ArgumentNullException
     */
	@Override
	public void Add(Float item) {
		// This checks first so that a null item reports ArgumentNullException rather than a
		// NullPointerException from unboxing.
		ArgumentNullException.ThrowIfNull(item, "item");
		AddItem(item);
	}
	
	/**
     * Gets the {@link Float} element at the given index in this list.
     * @return The object that is placed at the given index in the list. 
     * The index must be a non-negative number.
     * @throws ArgumentOutOfRangeException
     */
	@Override
	public Float GetItem(int index) throws ArgumentOutOfRangeException {
		if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
		CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, GetCount());
		return array[index];
	}

}
