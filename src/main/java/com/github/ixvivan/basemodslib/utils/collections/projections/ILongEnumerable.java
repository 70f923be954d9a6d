/*
 * Narrows GetEnumerator to return ILongEnumerator, so long sequences hand out the long-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code long} values; they are enumerated boxed.
 */
public interface ILongEnumerable extends IEnumerable<Long>
{

    @Override
    ILongEnumerator GetEnumerator();

}
