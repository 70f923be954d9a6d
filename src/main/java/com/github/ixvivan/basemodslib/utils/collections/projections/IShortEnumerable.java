/*
 * Narrows GetEnumerator to return IShortEnumerator, so short sequences hand out the short-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code short} values; they are enumerated boxed.
 */
public interface IShortEnumerable extends IEnumerable<Short>
{

    @Override
    IShortEnumerator GetEnumerator();

}
