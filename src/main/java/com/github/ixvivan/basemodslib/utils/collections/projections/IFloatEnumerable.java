/*
 * Narrows GetEnumerator to return IFloatEnumerator, so float sequences hand out the float-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code float} values; they are enumerated boxed.
 */
public interface IFloatEnumerable extends IEnumerable<Float>
{

    @Override
    IFloatEnumerator GetEnumerator();

}
