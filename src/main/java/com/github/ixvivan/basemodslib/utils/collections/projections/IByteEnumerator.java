package com.github.ixvivan.basemodslib.utils.collections.projections;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * Enumerates {@code byte} values, boxed.
 */
public interface IByteEnumerator extends IEnumerator<Byte> {}
