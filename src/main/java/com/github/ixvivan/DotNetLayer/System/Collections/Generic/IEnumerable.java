package com.github.ixvivan.DotNetLayer.System.Collections.Generic;

/**
 * Exposes an enumerator, which supports a simple iteration over a collection of a given type.
 * @param <T> The type of the elements.
 */
public interface IEnumerable<T>
{
    /**
     * Returns an enumerator that iterates through the collection.
     * @return An enumerator positioned before the first element.
     */
    IEnumerator<T> GetEnumerator();
}
