package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code float} values, boxed.
 */
public interface IFloatEnumerator extends IEnumerator<Float> {}
