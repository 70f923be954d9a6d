package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.OutOfMemoryException;

/**
 * Provides the abstract base class for a strongly typed collection.
 */
public abstract class CollectionBase implements IList
{

    /**
     * Created once per instance and never replaced; every operation works on this list.
     */
    private final ArrayList _list;

    protected CollectionBase()
    {
        _list = new ArrayList();
    }

    protected CollectionBase(int capacity)
    {
        _list = new ArrayList(capacity);
    }

    /**
     * Gets an {@link IList} interface that is the current collection.
     * @return The IList instance of this collection.
     */
    @NotNull
    protected IList GetList() {
        // Returns this object, so calls through it still run the On hooks; GetInnerList bypasses
        // them.
        return this;
    }

    @NotNull
    protected ArrayList GetInnerList() { return _list; }

    @Override
    public int getCount() {
        return _list.getCount();
    }

    /**
     * See {@link ArrayList#GetCapacity}
     */
    public int GetCapacity()
    {
        return GetInnerList().GetCapacity();
    }

    @Override
    public Object getSyncRoot() {
        return GetInnerList().getSyncRoot();
    }

    @Override
    public boolean GetIsReadOnly() {
        return GetInnerList().GetIsReadOnly();
    }

    @Override
    public int IndexOf(Object value)
    {
        return GetInnerList().IndexOf(value);
    }

    @Override
    public boolean GetIsFixedSize() {
        return GetInnerList().GetIsFixedSize();
    }

    @Override
    public IEnumerator GetEnumerator() {
        return GetInnerList().GetEnumerator();
    }

    @Override
    public boolean Contains(Object value) {
        return GetInnerList().Contains(value);
    }

    @Override
    public boolean getIsSynchronized() {
        return GetInnerList().getIsSynchronized();
    }

    @Override
    public void CopyTo(Object array, int index) throws ArgumentException {
        GetInnerList().CopyTo(array,index);
    }

    /**
     * Sets the number of elements that the collection can contain.
     */
    public void SetCapacity(int value) throws ArgumentOutOfRangeException, OutOfMemoryException
    {
        GetInnerList().SetCapacity(value);
    }

    @Override
    public void Clear()
    {
        // OnClear runs before the list is emptied; there is no rollback if OnClearComplete throws.
        OnClear();
        GetInnerList().Clear();
        OnClearComplete();
    }

    @Override
    public void RemoveAt(int index)
    {
        // Valid indexes are 0 to getCount() minus 1.
        if (index >= 0 && index < getCount())
        {
            var temp = GetInnerList().GetItem(index);
            // The default OnValidate throws on a null stored item, so a null that got in through
            // GetInnerList cannot be removed this way.
            OnValidate(temp);
            OnRemove(index, temp);
            GetInnerList().RemoveAt(index);

            try
            {
                // If the completion hook throws, the item is put back at the same index before
                // rethrowing.
                OnRemoveComplete(index, temp);
            }
            catch (Exception e)
            {
                GetInnerList().Insert(index,temp);
                throw e;
            }
        }
        else
            throw new ArgumentOutOfRangeException("index","Index cannot be a negative value and must be less than the collection's size.");
    }

    @Override
    public Object GetItem(int index) throws ArgumentOutOfRangeException {
        if (index >= 0 && index < getCount())
            return GetInnerList().GetItem(index);
        else
            throw new ArgumentOutOfRangeException("index","Index cannot be a negative value and must be less than the collection's size.");
    }

    @Override
    public void SetItem(int index, Object value) throws ArgumentOutOfRangeException, NotSupportedException {
        if (index >= 0 && index < getCount())
        {
            // The new value is validated before the old one is read, so a rejected value leaves
            // the list untouched.
            OnValidate(value);

            var temp = GetInnerList().GetItem(index);

            OnSet(index, temp, value);
            GetInnerList().SetItem(index, value);

            try
            {
                OnSetComplete(index, temp, value);
            }
            catch (Exception e)
            {
                // Restores the previous value so a failing OnSetComplete leaves the list as it
                // was.
                GetInnerList().SetItem(index, temp);
                throw e;
            }
        }
        else
            throw new ArgumentOutOfRangeException("index","Index cannot be a negative value and must be less than the collection's size.");
    }

    @Override
    public int Add(@AllowNull Object value)
    {
        OnValidate(value);
        // OnInsert is given the current count, the index the value will get when appended.
        OnInsert(GetInnerList().getCount(), value);
        var index = GetInnerList().Add(value);

        try
        {
            OnInsertComplete(index, value);
            return index;
        }
        catch (Exception e)
        {
            // Rolls back the append if the completion hook fails.
            GetInnerList().RemoveAt(index);
            throw e;
        }
    }

    @Override
    public void Remove(@AllowNull Object value)
    {
        OnValidate(value);
        var index = GetInnerList().IndexOf(value);

        // Only the first equal item is removed; a missing value throws instead of doing nothing.
        if (index < 0) throw new ArgumentException("Specified value was not found.");

        OnRemove(index, value);
        GetInnerList().RemoveAt(index);
        try
        {
            OnRemoveComplete(index, value);
        }
        catch (Exception e)
        {
            GetInnerList().Insert(index, value);
            throw e;
        }
    }

    @Override
    public void Insert(int index, @AllowNull Object value)
    {
        // Unlike the other index checks, index may equal getCount(), which appends at the end.
        if (index >= 0 && index <= getCount())
        {
            OnValidate(value);
            OnInsert(index, value);
            GetInnerList().Insert(index, value);

            try
            {
                OnInsertComplete(index, value);
            }
            catch (Exception e)
            {
                // Undoes the insertion at the same index before rethrowing.
                GetInnerList().RemoveAt(index);
                throw e;
            }
        }
        else
            throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value and must be less than the collection's size.");
    }

    /**
     * Called before a value is set at the given index. Does nothing by default; override to provide custom functionality.
     * @param index The index of the value being replaced.
     * @param oldValue The value being replaced.
     * @param newValue The new value.
     */
    protected void OnSet(int index, @AllowNull Object oldValue, @AllowNull Object newValue) {}

    /**
     * Called before a value is inserted. Does nothing by default; override to provide custom functionality.
     * @param index The index at which the value is inserted.
     * @param value The value being inserted.
     */
    protected void OnInsert(int index, @AllowNull Object value) {}

    /**
     * Called before the collection is cleared. Does nothing by default; override to provide custom functionality.
     */
    protected void OnClear() {}

    /**
     * Called before a value is removed. Does nothing by default; override to provide custom functionality.
     * @param index The index of the value being removed.
     * @param value The value being removed.
     */
    protected void OnRemove(int index, @AllowNull Object value) {}

    /**
     * This method throws {@link ArgumentNullException} if the predicate specifies a null value for the {@code value}.
     * @param value This value is checked for null reference.
     * @throws ArgumentNullException if value is null. Else, do not throw any exception at all.
     */
    protected void OnValidate(Object value) throws ArgumentNullException
    {
        // Default rule: null items are rejected; subclasses may override to allow them.
        ArgumentNullException.ThrowIfNull(value, "value");
    }

    /**
     * Called after a value is set; an exception thrown here undoes the change. Does nothing by default.
     * @param index The index of the replaced value.
     * @param oldValue The replaced value.
     * @param newValue The new value.
     */
    protected void OnSetComplete(int index, @AllowNull Object oldValue, @AllowNull Object newValue) {}

    /**
     * Called after a value is inserted; an exception thrown here undoes the insertion. Does nothing by default.
     * @param index The index at which the value was inserted.
     * @param value The inserted value.
     */
    protected void OnInsertComplete(int index, @AllowNull Object value) {}

    /**
     * Called after the collection is cleared. Does nothing by default; override to provide custom functionality.
     */
    protected void OnClearComplete() {}

    /**
     * Called after a value is removed; an exception thrown here undoes the removal. Does nothing by default.
     * @param index The index of the removed value.
     * @param value The removed value.
     */
    protected void OnRemoveComplete(int index, @AllowNull Object value) {}
}
