/*
 * Narrows GetEnumerator to return IDoubleEnumerator, so double sequences hand out the
 * double-specific enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code double} values; they are enumerated boxed.
 */
public interface IDoubleEnumerable extends IEnumerable<Double>
{

    @Override
    IDoubleEnumerator GetEnumerator();

}
