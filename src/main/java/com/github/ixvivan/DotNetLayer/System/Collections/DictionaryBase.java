package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;

/**
 * Provides the abstract base class for a strongly typed collection of key/value pairs.
 */
public abstract class DictionaryBase implements IDictionary
{

    /**
     * Created lazily on first use, so an unused dictionary allocates nothing.
     */
    @AllowNull
    private Hashtable _hashtable;

    @NotNull
    protected Hashtable GetInnerHashtable()
    {
        // Every accessor goes through here; only getCount reads the field directly.
        if (_hashtable == null)
            _hashtable = new Hashtable();
        return _hashtable;
    }

    /**
     * Gets an IDictionary interface that represents the a {@link DictionaryBase} class.
     * @return A IDictionary instance of the current DictionaryBase class.
     */
    @NotNull
    protected IDictionary GetDictionary()
    {
        return this;
    }

    @Override
    public ICollection GetKeys() {
        return GetInnerHashtable().GetKeys();
    }

    @Override
    public Object getSyncRoot() {
        return GetInnerHashtable().getSyncRoot();
    }

    @Override
    public ICollection GetValues() {
        return GetInnerHashtable().GetValues();
    }

    @Override
    public boolean GetIsReadOnly() {
        return GetInnerHashtable().GetIsReadOnly();
    }

    @Override
    public boolean GetIsFixedSize() {
        return GetInnerHashtable().GetIsFixedSize();
    }

    @Override
    public boolean getIsSynchronized() {
        return GetInnerHashtable().getIsSynchronized();
    }

    @Override
    public IDictionaryEnumerator GetEnumerator() {
        return GetInnerHashtable().GetEnumerator();
    }

    @Override
    public boolean Contains(Object key) throws ArgumentNullException {
        return GetInnerHashtable().Contains(key);
    }

    @Override
    public void CopyTo(Object array, int index) throws ArgumentException {
        GetInnerHashtable().CopyTo(array, index);
    }

    @Override
    public int getCount() {
        // Reports 0 without creating the table when it was never used.
        return _hashtable == null ? 0 : _hashtable.getCount();
    }

    @Override
    public Object GetItem(Object key)
    {
        var currentValue = GetInnerHashtable().GetItem(key);
        // The value returned by OnGet is ignored; the stored value is always returned.
        OnGet(key, currentValue);
        return currentValue;
    }

    @Override
    public void SetItem(Object key, Object value)
    {
        OnValidate(key, value);

        // A null result may mean a missing key or a key stored with a null value; Contains tells
        // them apart.
        boolean keyExists = true;

        Object temp = GetInnerHashtable().GetItem(key);

        if (temp == null) {
            keyExists = GetInnerHashtable().Contains(key);
        }

        OnSet(key, temp, value);
        GetInnerHashtable().SetItem(key, value);

        try
        {
            OnSetComplete(key, temp, value);
        }
        catch (Exception e)
        {
            // Rollback must restore the old entry, or remove the key if it was newly added.
            if (keyExists)
                GetInnerHashtable().SetItem(key, temp);
            else
                GetInnerHashtable().Remove(key);

            throw e;
        }
    }

    @Override
    public void Add(Object key, Object value) throws ArgumentException, NotSupportedException {
        OnValidate(key, value);
        OnInsert(key, value);
        // Hashtable.Add is expected to throw on a duplicate key before either hook has a chance to
        // undo anything.
        GetInnerHashtable().Add(key, value);

        try
        {
            OnInsertComplete(key, value);
        }
        catch (Exception e)
        {
            GetInnerHashtable().Remove(key);
            throw e;
        }
    }

    @Override
    public void Clear()
    {
        OnClear();
        GetInnerHashtable().Clear();
        OnClearComplete();
    }

    @Override
    public void Remove(Object key) throws ArgumentNullException, NotSupportedException
    {
        // Removing a missing key does nothing, and no hook is called.
        if (GetInnerHashtable().Contains(key))
        {
            Object temp = GetInnerHashtable().GetItem(key);

            // The stored value, not a value from the caller, is what gets validated and passed to
            // the hooks.
            OnValidate(key, temp);
            OnRemove(key, temp);

            GetInnerHashtable().Remove(key);

            try
            {
                OnRemoveComplete(key, temp);
            }
            catch (Exception e)
            {
                // Puts the entry back if OnRemoveComplete throws, then rethrows.
                GetInnerHashtable().Add(key, temp);
                throw e;
            }
        }
    }

    /**
     * Called when a value is retrieved. The returned value is not used by {@link #GetItem}.
     * @param key The key of the value being retrieved.
     * @param currentValue The value stored under the key.
     * @return The current value by default.
     */
    @MaybeNull
    protected Object OnGet(Object key, @AllowNull Object currentValue) { return currentValue; }

    /**
     * Called before a value is set. Does nothing by default; override to provide custom functionality.
     * @param key The key of the value being set.
     * @param oldValue The value being replaced.
     * @param newValue The new value.
     */
    protected void OnSet(Object key, @AllowNull Object oldValue, @AllowNull Object newValue) {}

    /**
     * Called before an entry is added. Does nothing by default; override to provide custom functionality.
     * @param key The key of the entry.
     * @param value The value of the entry.
     */
    protected void OnInsert(Object key, @AllowNull Object value) {}

    /**
     * Called before the dictionary is cleared. Does nothing by default; override to provide custom functionality.
     */
    protected void OnClear() {}

    /**
     * Called before an entry is removed. Does nothing by default; override to provide custom functionality.
     * @param key The key of the entry.
     * @param value The value of the entry.
     */
    protected void OnRemove(Object key, @AllowNull Object value) {}

    /**
     * Called to validate an entry before it is set, added or removed. Does nothing by default.
     * @param key The key of the entry.
     * @param value The value of the entry.
     */
    protected void OnValidate(Object key, @AllowNull Object value) {}

    /**
     * Called after a value is set; an exception thrown here undoes the change. Does nothing by default.
     * @param key The key of the value that was set.
     * @param oldValue The replaced value.
     * @param newValue The new value.
     */
    protected void OnSetComplete(Object key, @AllowNull Object oldValue, @AllowNull Object newValue) {}

    /**
     * Called after an entry is added; an exception thrown here undoes the addition. Does nothing by default.
     * @param key The key of the entry.
     * @param value The value of the entry.
     */
    protected void OnInsertComplete(Object key, @AllowNull Object value) {}

    /**
     * Called after the dictionary is cleared. Does nothing by default; override to provide custom functionality.
     */
    protected void OnClearComplete() {}

    /**
     * Called after an entry is removed; an exception thrown here undoes the removal. Does nothing by default.
     * @param key The key of the entry.
     * @param value The value of the entry.
     */
    protected void OnRemoveComplete(Object key, @AllowNull Object value) {}
}
