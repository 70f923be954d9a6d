package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.basemodslib.utils.EmptyEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.BaseEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.ICountableCollection;

/**
 * A {@link BaseEnumerable} without elements; its count is 0, so only empty slices of it exist.
 * @param <T> The element type.
 */
public final class EmptyBaseEnumerable<T> extends BaseEnumerable<T> implements ICountableCollection<T>
{
    /** Creates an empty sequence. */
    public EmptyBaseEnumerable() { }

    @Override
    public int GetCount() { return 0; }

    @Override
    public IEnumerator<T> GetEnumerator() { return new EmptyEnumerable<T>().GetEnumerator(); }
}
