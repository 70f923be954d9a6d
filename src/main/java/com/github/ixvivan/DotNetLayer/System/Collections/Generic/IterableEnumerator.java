/*
 * Adapts any Java Iterable to the .NET MoveNext/getCurrent protocol by holding one Java iterator
 * at a time and caching the element that MoveNext last fetched.
 */
package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

import java.util.Iterator;

/**
 * Enumerates a Java {@link Iterable}, which {@link List} and the key view of {@link Dictionary} are
 * built on; Reset starts a new iteration. Like the Java iterator, it fails after the source changes.
 */
final class IterableEnumerator<T> implements IEnumerator<T>
{
    private final Iterable<? extends T> source;
    private Iterator<? extends T> iterator;
    private T current;

    IterableEnumerator(Iterable<? extends T> source)
    {
        this.source = source;
        this.iterator = source.iterator();
    }

    @Override
    public T getCurrent() { return current; }

    @Override
    public boolean MoveNext()
    {
        if (!iterator.hasNext())
        {
            // The cached element is cleared at the end, so getCurrent returns null after MoveNext
            // returns false instead of the last element.
            current = null;
            return false;
        }
        current = iterator.next();
        return true;
    }

    @Override
    public void Reset()
    {
        // A fresh iterator from the same source restarts the walk and sees the source as it is
        // now.
        iterator = source.iterator();
        current = null;
    }

    /**
     * Holds nothing to release.
     */
    @Override
    public void Dispose() {}
}
