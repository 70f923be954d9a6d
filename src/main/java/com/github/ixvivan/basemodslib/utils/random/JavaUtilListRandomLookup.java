/*
 * Picks random elements from a java.util.List using an IRandomSource. GetRandomElement draws an
 * index from the source with the list size as bound, and GetCollection exposes the same list
 * through CollectionManipulations.AsList.
 */
package com.github.ixvivan.basemodslib.utils.random;

import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.annotations.Pure;
import com.github.ixvivan.basemodslib.utils.collections.CollectionManipulations;

import java.util.List;
import java.util.Optional;

record JavaUtilListRandomLookup<T>( IRandomSource random , List<T> list ) implements IRandomLookup<T>
{
    @Override
    public @NotNull Optional<T> GetRandomElement()
    {
        final int count = list.size();
        // An empty list returns empty without drawing from the source. ofNullable makes a stored
        // null element also come back empty.
        return count == 0 ? Optional.empty() : Optional.ofNullable( list.get( RandomUtils.NextPositiveIntInRangeExclusive( random , count ) ) );
    }
    @Pure
    @Override
    public @NotNull IRandomSource GetRandomSource() { return random; }
    @Override
    public @NotNull IEnumerable<T> GetCollection() { return CollectionManipulations.AsList(list); }
}
