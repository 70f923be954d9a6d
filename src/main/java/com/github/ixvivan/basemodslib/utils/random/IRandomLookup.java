package com.github.ixvivan.basemodslib.utils.random;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;

import java.util.Optional;

/**
 * Picks random elements of a collection. Create one with {@link RandomUtils#CreateLookup}.
 * @param <T> The element type.
 */
public interface IRandomLookup<T>
{

    /**
     * Picks an element of the collection, each with the same chance.
     * @return The element, or an empty {@link Optional} when the collection is empty.
     */
    Optional<T> GetRandomElement();

    /**
     * Returns the random source used to pick.
     * @return The source.
     */
    IRandomSource GetRandomSource();

    /**
     * Returns the collection picked from.
     * @return The collection.
     */
    IEnumerable<T> GetCollection();

}
