package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code int} values, boxed.
 */
public interface IIntEnumerator extends IEnumerator<Integer> {}
