/*
 * Narrows GetEnumerator to return IByteEnumerator, so byte sequences hand out the byte-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code byte} values; they are enumerated boxed.
 */
public interface IByteEnumerable extends IEnumerable<Byte>
{

    @Override
    IByteEnumerator GetEnumerator();

}
