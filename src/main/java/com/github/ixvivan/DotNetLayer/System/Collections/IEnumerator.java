package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Supports a simple iteration over a non-generic collection. It starts before the first element, so
 * {@link #MoveNext()} must be called before {@link #getCurrent()}.
 */
public interface IEnumerator
{
    /**
     * Gets the element at the current position.
     * @return The current element.
     */
    Object getCurrent();

    /**
     * Advances to the next element.
     * @return true if there was a next element; false once the end has been passed.
     */
    boolean MoveNext();

    /**
     * Sets the enumerator back to its initial position, before the first element.
     */
    void Reset();
}
