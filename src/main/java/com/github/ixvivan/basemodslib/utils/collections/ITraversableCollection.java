package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IReadOnlyList;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;

/**
 * An interface which denotes that the functionality to access elements by an index is available. This is a special case of the
 * {@link IReadOnlyList} interface.
 * @param <T> The type of the elements that exist in this collection.
 */
public interface ITraversableCollection<T> extends IReadOnlyList<T> , ICountableCollection<T> {

	@Override
	public int GetCount();

	@MaybeNull
	public T GetItem(int index) throws ArgumentOutOfRangeException;

	/**
	 * Redeclared here so the lowercase count from either parent interface resolves to GetCount.
	 */
	@Override
	public default int getCount() {
		return GetCount();
	}

	/**
	 * Forwards to GetItem, so index checks and any ArgumentOutOfRangeException come only from the
	 * GetItem implementation.
	 */
	@Override
	@MaybeNull
	public default T getItem(int index) {
		return GetItem(index);
	}

}
