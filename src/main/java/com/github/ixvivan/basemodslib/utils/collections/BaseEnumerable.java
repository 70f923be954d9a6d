/*
 * Gives every sequence of the library two lazy operations that return new sequences over this one
 * instead of copying it. ConvertAll hands this sequence and the converter to
 * MapToMethodEnumerable, and Slice checks its arguments and wraps this sequence in a
 * SliceEnumerable. Nothing is read from this sequence until the returned sequence is enumerated,
 * and each enumeration of a slice opens a new enumerator of this one, so changes to the source
 * show through. Only a source that is an ICountableCollectionBase has its bounds checked up front;
 * any other source just ends the slice early when it runs short.
 */
package com.github.ixvivan.basemodslib.utils.collections;

import com.github.ixvivan.DotNetLayer.System.ArgumentException;
import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.ArgumentOutOfRangeException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerable;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEqualityComparer;
import com.github.ixvivan.DotNetLayer.System.Converter;
import com.github.ixvivan.basemodslib.utils.collections.helpers.CollectionHelpers;
import com.github.ixvivan.basemodslib.utils.collections.helpers.MapToMethodEnumerable;

/**
 * Base of the library's sequences, giving each one lazy conversion and slicing.
 * Subclasses supply {@code GetEnumerator()} and may override the operations with faster ones.
 * @param <T> The type of the elements.
 */
public abstract class BaseEnumerable<T> implements IEnumerable<T>
{

    protected BaseEnumerable() { }

    /**
     * Skips {@code index} elements of the source, then enumerates at most {@code count} of them.
     */
    private static final class SliceEnumerable<T> extends BaseEnumerable<T>
    {
        /**
         * The sequence is held rather than an enumerator, so the slice can be enumerated any
         * number of times.
         */
        private final IEnumerable<T> source;
        /**
         * Set by Slice, which has already rejected negative values.
         */
        private final int index, count;

        SliceEnumerable(IEnumerable<T> source, int index, int count)
        {
            this.source = source;
            this.index = index;
            this.count = count;
        }

        @Override
        public IEnumerator<T> GetEnumerator()
        {
            // Each call opens its own source enumerator, so repeated or overlapping enumerations
            // of one slice never share a position.
            final IEnumerator<T> en = source.GetEnumerator();
            return new BaseEnumerator<>()
            {
                // -1 before the first MoveNext; the skipped elements are passed over then.
                private int position = -1;

                @Override
                public T getCurrent() { return en.getCurrent(); }

                @Override
                protected boolean MoveNextImpl()
                {
                    // For index 2 and count 3 the loop calls MoveNext twice on the source and
                    // leaves position at 2; if the source ends during the skip, false is returned
                    // and the slice yields nothing.
                    if (position < 0)
                        for (position = 0; position < index; position++)
                            if (!en.MoveNext()) return false;
                    // position counts source elements consumed, so the slice ends once index +
                    // count have been read or the source runs out. With index 2 and count 3, calls
                    // move position to 3, 4 and 5, giving the source's elements at 2, 3 and 4, and
                    // the fourth call sees 5 >= 5 and returns false without advancing the source.
                    if (position >= index + count || !en.MoveNext()) return false;
                    position++;
                    return true;
                }

                // Resetting position to -1 makes the next MoveNext skip the first index elements
                // again, matching the reset source.
                @Override
                protected void ResetImpl() { en.Reset(); position = -1; }

                // Marks this enumerator disposed first, then releases the source enumerator that
                // this slice enumerator opened.
                @Override
                public void Dispose() { super.Dispose(); en.Dispose(); }
            };
        }
    }

    /**
     * Creates a sequence that converts each element of this one when it is enumerated.
     * @param converter Converts each element.
     * @param comparer An equality comparer for the converted elements; may be {@code null}.
     * @return The converted sequence.
     * @param <TO> The type of the converted elements.
     * @throws ArgumentNullException If {@code converter} is {@code null}.
     */
    public <TO> BaseEnumerable<TO> ConvertAll(Converter<T, TO> converter, IEqualityComparer<TO> comparer) throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(converter, "converter");
        // Same conversion as CollectionManipulations.MapTo, with this sequence as the source.
        return MapToMethodEnumerable.Create(this, converter);
    }

    /**
     * Creates a sequence that converts each element of this one when it is enumerated.
     * @param converter Converts each element.
     * @return The converted sequence.
     * @param <TO> The type of the converted elements.
     * @throws ArgumentNullException If {@code converter} is {@code null}.
     */
    public <TO> BaseEnumerable<TO> ConvertAll(Converter<T, TO> converter) throws ArgumentNullException
    {
        // Passes no comparer.
        return ConvertAll(converter, null);
    }

    /**
     * Creates a sequence of {@code count} elements of this one, starting at {@code index}.
     * @param index The number of elements to skip.
     * @param count The number of elements to take.
     * @return The slice, which reads this sequence when it is enumerated.
     * @throws ArgumentOutOfRangeException If {@code index} or {@code count} is negative.
     * @throws ArgumentException If this sequence is countable and has fewer than {@code index + count} elements.
     */
    public BaseEnumerable<T> Slice(int index, int count) throws ArgumentException
    {
        if (index < 0) throw new ArgumentOutOfRangeException("index", "Index cannot be a negative value.");
        if (count < 0) throw new ArgumentOutOfRangeException("count", "Count cannot be a negative value.");
        // Only countable sources are checked here, by their count. A countable source of 5 with
        // Slice(3, 3) fails because 3 > 5 - 3, while a non-countable source of 5 with the same
        // arguments gives a slice of 2 elements.
        if (this instanceof ICountableCollectionBase c)
            CollectionHelpers.CheckIndexCountInsideCollectionBound(index, count, c.GetCount());
        return new SliceEnumerable<>(this, index, count);
    }

    /**
     * Creates a sequence of the first {@code count} elements of this one.
     * @param count The number of elements to take.
     * @return The slice.
     * @throws ArgumentException As {@link #Slice(int, int)} with index 0.
     */
    public BaseEnumerable<T> Slice(int count) throws ArgumentException { return Slice(0, count); }
}
