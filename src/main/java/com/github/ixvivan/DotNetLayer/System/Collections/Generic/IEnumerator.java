package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Supports a simple iteration over a generic collection. It is {@link AutoCloseable}: closing it
 * disposes it, so it can be used in try-with-resources.
 * @param <T> The type of the elements.
 */
public interface IEnumerator<T> extends com.github.ixvivan.DotNetLayer.System.Collections.IEnumerator, AutoCloseable
{
    /**
     * Gets the element at the current position.
     * @return The current element.
     */
    @Override
    T getCurrent();

    /**
     * Releases what the enumerator holds.
     */
    void Dispose();

    /**
     * Runs {@link #Dispose()}.
     */
    @Override
    default void close() { Dispose(); }
}
