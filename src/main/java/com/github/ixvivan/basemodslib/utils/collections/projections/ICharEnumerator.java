package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code char} values, boxed.
 */
public interface ICharEnumerator extends IEnumerator<Character> {}
