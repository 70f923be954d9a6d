package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code short} values, boxed.
 */
public interface IShortEnumerator extends IEnumerator<Short> {}
