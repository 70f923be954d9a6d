/*
 * Narrows GetEnumerator to return IIntEnumerator, so int sequences hand out the int-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code int} values; they are enumerated boxed.
 */
public interface IIntEnumerable extends IEnumerable<Integer>
{

    @Override
    IIntEnumerator GetEnumerator();

}
