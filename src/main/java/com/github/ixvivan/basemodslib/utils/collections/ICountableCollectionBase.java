package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.Collections.IEnumerable;

/**
 * Defines a summarized view declaration for objects that have a definite size specified.
 * It is totally compatible with any Collection, Set, List, Array or any other finite collection in general
 * that knows a definite size immediately.
 * Implementations of this interface should NEVER violate the contract of this interface on issuing the {@link #GetCount()}.
 * (It should always return a definite and immediate result of the mentioned Collection size).
 * @see ICountableCollection
 */
public interface ICountableCollectionBase extends IEnumerable
{

    /**
     * Must return the current size immediately and without enumerating; callers rely on it being
     * definite.
     */
    int GetCount();

}
