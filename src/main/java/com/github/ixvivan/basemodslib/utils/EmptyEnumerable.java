/*
 * Provides a sequence that never yields an element, by handing out a fresh enumerator that holds
 * no state on each request.
 */
package com.github.ixvivan.basemodslib.utils;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

/**
 * A sequence without elements.
 * @param <T> The element type.
 */
public final class EmptyEnumerable<T> implements IEnumerable<T>
{

    /**
     * Its MoveNext always returns false; it holds no state, so Reset and Dispose do nothing.
     */
    private static final class Enumerator<T> implements IEnumerator<T>
    {
        @Override
        public boolean MoveNext() { return false; }

        @Override
        public T getCurrent() { return null; }

        @Override
        public void Reset() { }

        @Override
        public void Dispose() { }
    }

    /**
     * Creates a new empty sequence.
     */
    public EmptyEnumerable() { }

    @Override
    public IEnumerator<T> GetEnumerator() { return new Enumerator<>(); }
}
