package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IReadOnlyCollection;

/**
 * Base interface for all collections where the functionality to get the amount of elements inside it is available.
 * @param <T> The type of elements to get from this collection.
 */
public interface ICountableCollection<T> extends IReadOnlyCollection<T> , ICountableCollectionBase {

	@Override
	public int GetCount();

	/**
	 * Implementers supply only GetCount; this default forwards to it so both spellings always
	 * return the same count.
	 */
	@Override
	public default int getCount() {
		return GetCount();
	}
	
}
