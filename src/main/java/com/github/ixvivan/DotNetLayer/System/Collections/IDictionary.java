/*
 * Defines the contract for a keyed collection, extending ICollection with lookup, add, remove and
 * clear by key, and with enumeration of entries. The DefaultMember annotation names Item, which
 * pairs with GetItem and SetItem.
 */
package com.github.ixvivan.DotNetLayer.System.Collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;
import com.github.ixvivan.DotNetLayer.System.NotSupportedException;
import com.github.ixvivan.DotNetLayer.System.Reflection.DefaultMember;

/**
 * Represents a collection of key/value pairs.
 */
@DefaultMember(MemberName = "Item")
public interface IDictionary extends ICollection
{
    boolean GetIsFixedSize();

    boolean GetIsReadOnly();

    ICollection GetKeys();

    ICollection GetValues();

    void Add(Object key, @AllowNull Object value) throws ArgumentNullException, ArgumentException, NotSupportedException;

    void Clear() throws NotSupportedException;

    boolean Contains(Object key) throws ArgumentNullException;

    @Override
    IDictionaryEnumerator GetEnumerator();

    void Remove(Object key) throws ArgumentNullException, NotSupportedException;

    /**
     * A null result can mean a missing key or a null stored value. DictionaryBase.SetItem calls
     * Contains to tell these apart.
     */
    @MaybeNull
    Object GetItem(Object key) throws ArgumentNullException;

    void SetItem(Object key, @AllowNull Object value) throws ArgumentNullException, NotSupportedException;
}
