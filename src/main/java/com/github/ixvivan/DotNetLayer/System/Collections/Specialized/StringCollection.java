/*
 * Wraps an untyped ArrayList so that it holds only String or null values, and forwards each list
 * operation to it. The String overloads pass straight through. The Object overloads that IList
 * requires first test the value's type, then skip it, refuse it or report a miss when it is
 * anything else. GetEnumerator returns a StringEnumerator over the same list.
 */
package com.github.ixvivan.DotNetLayer.System.Collections.Specialized;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.ArrayList;
import com.github.ixvivan.DotNetLayer.System.Collections.IList;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.Runtime.CompilerServices.TypeForwardedFrom;

@TypeForwardedFrom(AssemblyFullName = "System, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089")
public class StringCollection implements IList {

    /**
     * Every method that stores into this list admits only String or null, so any element read back
     * can be cast to String.
     */
    private final ArrayList data;

    public StringCollection()
    {
        this.data = new ArrayList();
    }

    public void Clear() { data.Clear(); }

    public boolean GetIsReadOnly() {
        return false;
    }

    public boolean GetIsFixedSize() {
        return false;
    }

    public int getCount() {
        return data.getCount();
    }

    public boolean getIsSynchronized() {
        return false;
    }

    public void RemoveAt(int index) {
        data.RemoveAt(index);
    }

    public Object getSyncRoot() {
        return this.data.getSyncRoot();
    }

    public void Remove(@AllowNull String value) { data.Remove(value); }

    public int Add(@AllowNull String value) {
        return data.Add(value);
    }

    @MaybeNull
    public String GetItem(int index) {
        // The cast cannot fail because no path into data stores a non-String value; a stored null
        // comes back as null.
        return (String) data.GetItem(index);
    }

    public void CopyTo(Object array, int index) {
        data.CopyTo(array, index);
    }

    public int IndexOf(@AllowNull String value) {
        return data.IndexOf(value);
    }

    public boolean Contains(@AllowNull String value) {
       return data.Contains(value);
    }

    public void Insert(int index, @AllowNull String value) { data.Insert(index, value); }

    public void SetItem(int index, @AllowNull String value) {
        data.SetItem(index, value);
    }

    public StringEnumerator GetEnumerator() {
        return new StringEnumerator(data.GetEnumerator());
    }

    public void Remove(Object value) {
        // A null is cast to String and removed through the typed overload; a value of any other
        // type leaves the list unchanged.
        if (value == null || value instanceof String)
            Remove((String) value);
    }

    public boolean Contains(Object value) {
        // Short-circuits to false for a non-String value, so Contains(Integer.valueOf(1)) is false
        // without searching the list.
        return (value == null || value instanceof String) && Contains((String) value);
    }

    public void SetItem(int index, @AllowNull Object value) {
        // A value of another type is skipped without an exception, so the slot keeps its old
        // content.
        if (value == null || value instanceof String)
            data.SetItem(index, value);
    }

    public void Insert(int index, Object value) throws ArgumentOutOfRangeException {
        // As with SetItem, a non-String value inserts nothing and the count stays the same.
        if (value == null || value instanceof String)
            Insert(index, (String) value);
    }

    /**
     * Only a String or null is added; any other type throws.
     */
    public int Add(@AllowNull Object value) {
        if (value == null || value instanceof String)
        {
            return data.Add(value);
        }
        throw new NotSupportedException();
    }

    @Override
    public int IndexOf(Object value) {
        if(value == null || value instanceof String)
        {
            return IndexOf((String) value);
        }
        else {
            // No element can equal a non-String value, so the list is not searched.
            return -1;
        }
    }

    public void AddRange(String[] value) throws ArgumentNullException {
        ArgumentNullException.ThrowIfNull(value, "value");
        // Raises the capacity once, to the final size, before adding: 3 stored elements plus a
        // 2-element array gives 5, and an empty array sets it to the current count.
        data.SetCapacity(data.getCount() + value.length);
        for (String s : value) {
            data.Add(s);
        }
    }
}
