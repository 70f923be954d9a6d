package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * IEnumerable compatible version of {@link ICountableCollectionBase}.
 * @param <T> The type of objects in this collection.
 */
public interface ICountableCollection<T> extends IEnumerable<T>, ICountableCollectionBase
{

    /**
     * Redeclared so the generic and non-generic views share one count contract.
     */
    @Override
    int GetCount();

}
