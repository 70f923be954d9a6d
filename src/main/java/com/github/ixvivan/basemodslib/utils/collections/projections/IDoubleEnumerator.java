package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code double} values, boxed.
 */
public interface IDoubleEnumerator extends IEnumerator<Double> {}
