/*
 * Static entry points that bridge Java lists and the DotNetLayer enumerable types and build lazy
 * sequences from existing ones. AsList wraps a java.util.List in JavaListView, which reads the
 * list at every call and enumerates it by index through CollectionHelpers. ConcatEnumerables and
 * MapTo only wrap their arguments in ConcatenatingEnumerable and MapToMethodEnumerable, so no
 * element is read before enumeration. IsEmpty prefers a count and opens an enumerator only as a
 * last resort, and GetEnumeratorSafe turns a null sequence into an empty enumeration.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.ICollection;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IReadOnlyCollection;
import com.github.ixvivan.DotNetLayer.System.Converter;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.NotNull;
import com.github.ixvivan.basemodslib.utils.EmptyEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.helpers.CollectionHelpers;
import com.github.ixvivan.basemodslib.utils.collections.helpers.ConcatenatingEnumerable;
import com.github.ixvivan.basemodslib.utils.collections.helpers.MapToMethodEnumerable;

import java.util.List;

/**
 * Static helpers that inspect, wrap, join and convert sequences.
 */
public final class CollectionManipulations
{
    private CollectionManipulations() {}

    /**
     * A live, read-only view of a Java list; size and elements are read from the list on each call.
     */
    private record JavaListView<T>(List<T> list) implements ITraversableCollection<T>
    {
        /**
         * Follows the list's current size, so additions and removals made through the list change
         * the count at once.
         */
        @Override
        public int GetCount() { return list.size(); }

        @Override
        public T GetItem(int index) throws ArgumentOutOfRangeException
        {
            // Negatives are rejected here because the bound check below assumes non-negative
            // values.
            if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative number.");
            // A one-element range must fit: with a size of 3, index 3 fails because 3 > 3 - 1, and
            // only 0 to 2 pass.
            CollectionHelpers.CheckIndexCountInsideCollectionBound(index, 1, list.size());
            return list.get(index);
        }

        /**
         * The index enumerator rereads GetCount at every step, so elements added to the list
         * during enumeration are reached.
         */
        @Override
        public IEnumerator<T> GetEnumerator() { return CollectionHelpers.EnumerateByIndex(this); }
    }

    /**
     * Tells whether a sequence has no elements. A count is used when the sequence has one;
     * otherwise one element is asked for.
     * @param enumerable The sequence to test.
     * @return {@code true} if the sequence has no elements.
     * @throws ArgumentNullException If {@code enumerable} is {@code null}.
     */
    public static boolean IsEmpty(IEnumerable<?> enumerable) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(enumerable, "enumerable");
        // The three count-bearing interfaces are tried in turn, so a sequence that has a count is
        // never enumerated here.
        if (enumerable instanceof ICountableCollectionBase c) return c.GetCount() == 0;
        if (enumerable instanceof IReadOnlyCollection<?> c) return c.getCount() == 0;
        if (enumerable instanceof ICollection<?> c) return c.getCount() == 0;
        // One MoveNext is enough: the sequence is empty exactly when it fails. The
        // try-with-resources block closes the enumerator even when MoveNext throws.
        try (IEnumerator<?> en = enumerable.GetEnumerator()) { return !en.MoveNext(); }
    }

    /**
     * Wraps a Java list as an indexable sequence. The list is not copied, so its changes show through.
     * @param list The list to wrap.
     * @return The view of the list.
     * @param <T> The element type.
     * @throws ArgumentNullException If {@code list} is {@code null}.
     */
    @NotNull
    public static <T> ITraversableCollection<T> AsList(List<T> list) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(list, "list");
        // Keeps the caller's list itself, so later changes to it show through the view.
        return new JavaListView<>(list);
    }

    /**
     * Joins sequences into one that enumerates each of them in turn, skipping empty ones.
     * @param enumerables The sequences to join; they are read when the result is enumerated.
     * @return The joined sequence.
     * @param <T> The element type.
     * @throws ArgumentNullException If {@code enumerables} is {@code null}.
     */
    @SuppressWarnings("unchecked")
    @NotNull
    public static <T> BaseEnumerable<T> ConcatEnumerables(IEnumerable<? extends IEnumerable<? extends T>> enumerables) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(enumerables, "enumerables");
        // Only read from, so viewing the outer sequence with the wider element type is safe.
        return new ConcatenatingEnumerable<>((IEnumerable<IEnumerable<? extends T>>) enumerables);
    }

    /**
     * Creates a sequence that converts each element of the source when it is enumerated.
     * @param enumerable The source sequence.
     * @param converter Converts each element.
     * @return The converted sequence; it is indexable or countable when the source is.
     * @param <TS> The source element type.
     * @param <TR> The converted element type.
     * @throws ArgumentNullException If an argument is {@code null}.
     */
    @NotNull
    public static <TS, TR> BaseEnumerable<TR> MapTo(IEnumerable<TS> enumerable, Converter<TS, TR> converter) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(enumerable, "enumerable");
        ArgumentNullException.ThrowIfNull(converter, "converter");
        // Both arguments are checked here so a null fails on this call rather than later, during
        // enumeration.
        return MapToMethodEnumerable.Create(enumerable, converter);
    }

    /**
     * Gets the enumerator of a sequence, or of an empty one when the sequence is {@code null}.
     * @param enumerable The sequence, or {@code null}.
     * @return An enumerator.
     * @param <T> The element type.
     */
    @NotNull
    public static <T> IEnumerator<T> GetEnumeratorSafe(@AllowNull IEnumerable<T> enumerable)
    {
        // A null sequence gets the enumerator of a new empty sequence; a non-null one is simply
        // asked for its own enumerator.
        return enumerable == null ? new EmptyEnumerable<T>().GetEnumerator() : enumerable.GetEnumerator();
    }
}
