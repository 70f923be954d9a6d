/*
 * Adapts the DotNetLayer protocol of MoveNext then getCurrent to Java's hasNext then next. The
 * moved flag makes hasNext advance the enumerator only once per element, so hasNext may be called
 * any number of times, and next clears the flag so the following hasNext advances again. The
 * enumerator is disposed exactly once, either by close or as soon as hasNext finds the end.
 */
package com.github.ixvivan.basemodslib.utils.collections.helpers;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A Java {@link Iterator} over an {@link IEnumerator}. It disposes the enumerator once the end is
 * reached, or when closed earlier.
 * @param <T> The element type.
 */
public final class DisposableIteratorImplFromEnumerator<T> implements Iterator<T>, AutoCloseable
{
    private final IEnumerator<T> enumerator;
    // Whether MoveNext has been called for the element that next() returns, and its result.
    private boolean moved = false, has_next = false, closed = false;

    /**
     * Iterates the enumerator's elements; the enumerator is disposed once it is exhausted.
     * @param enumerator The enumerator to read.
     * @throws ArgumentNullException If {@code enumerator} is null.
     */
    public DisposableIteratorImplFromEnumerator(IEnumerator<T> enumerator) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(enumerator, "enumerator");
        this.enumerator = enumerator;
    }

    @Override
    public boolean hasNext()
    {
        if (!moved)
        {
            // The closed test keeps MoveNext from being called after disposal, which a
            // BaseEnumerator would answer with an ObjectDisposedException.
            has_next = !closed && enumerator.MoveNext();
            moved = true;
            // Reaching the end disposes at once, so a for-each loop that runs to the end needs no
            // close.
            if (!has_next) close();
        }
        return has_next;
    }

    @Override
    public T next()
    {
        if (!hasNext()) throw new NoSuchElementException();
        // Cleared only after hasNext succeeded, so the next hasNext call moves on to the following
        // element.
        moved = false;
        return enumerator.getCurrent();
    }

    /**
     * Disposes the enumerator; later calls do nothing, and the iterator then has no more elements.
     */
    @Override
    public void close()
    {
        // Guards against disposing the enumerator twice.
        if (closed) return;
        closed = true;
        enumerator.Dispose();
    }
}
