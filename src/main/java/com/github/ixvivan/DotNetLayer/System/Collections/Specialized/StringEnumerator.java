/*
 * Presents the elements of a wrapped IEnumerator typed as String, and delegates movement and reset
 * to it.
 */
package com.github.ixvivan.DotNetLayer.System.Collections.Specialized;

import com.github.ixvivan.DotNetLayer.System.Collections.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.MaybeNull;

public class StringEnumerator implements IEnumerator {

    private final IEnumerator _baseEnumerator;

    /**
     * Package-private, so only code in this package, such as StringCollection.GetEnumerator, can
     * create one.
     */
    StringEnumerator(IEnumerator baseEnumerator)
    {
        _baseEnumerator = baseEnumerator;
    }

    @Override
    public void Reset() {
        _baseEnumerator.Reset();
    }

    @Override
    public boolean MoveNext() {
        return _baseEnumerator.MoveNext();
    }

    @Override
    @MaybeNull
    public String getCurrent() {
        return (String)_baseEnumerator.getCurrent();
    }
}
