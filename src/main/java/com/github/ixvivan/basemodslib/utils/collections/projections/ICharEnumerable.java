/*
 * Narrows GetEnumerator to return ICharEnumerator, so char sequences hand out the char-specific
 * enumerator without a cast.
 */
package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

/**
 * A sequence of {@code char} values; they are enumerated boxed.
 */
public interface ICharEnumerable extends IEnumerable<Character>
{

    @Override
    ICharEnumerator GetEnumerator();

}
