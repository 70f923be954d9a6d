package com.github.ixvivan.DotNetLayer.System.Collections;

/**
 * Exposes an enumerator, which supports a simple iteration over a non-generic collection.
 */
public interface IEnumerable
{
    /**
     * Returns an enumerator that iterates through the collection.
     * @return An enumerator positioned before the first element.
     */
    IEnumerator GetEnumerator();
}
