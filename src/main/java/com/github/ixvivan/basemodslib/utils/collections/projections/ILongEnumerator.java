package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code long} values, boxed.
 */
public interface ILongEnumerator extends IEnumerator<Long> {}
