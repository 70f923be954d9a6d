/*
 * Decodes and encodes a DotNetLayer List through the com.mojang.serialization Codec interface,
 * handing each element to the element codec. decode reads the input as a stream, parses every item
 * in order and stops at the first error. encode folds the elements into a DataResult chain that
 * merges each encoded element into the list, so the first failure is kept and later elements are
 * not merged.
 */
package com.github.ixvivan.basemodslib.utils.collections.codec_support;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.IEnumerator;
import com.github.ixvivan.DotNetLayer.System.Collections.Generic.List;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

/**
 * A codec of a DotNetLayer {@link List}, written as a list of the elements.
 * @param <T> The type of the elements.
 */
public final class ListCodec<T> implements Codec<List<T>>
{
    private final Codec<T> element_codec;

    /**
     * Creates a new instance of the {@link ListCodec} class.
     * @param element_codec The codec of each element.
     * @throws ArgumentNullException if the element codec was null.
     */
    public ListCodec(Codec<T> element_codec)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(element_codec,"element_codec");
        this.element_codec = element_codec;
    }

    /** Decodes every element; fails with the error of the first element that cannot be decoded. */
    @Override
    public <TOps> DataResult<Pair<List<T>, TOps>> decode(DynamicOps<TOps> ops, TOps input)
    {
        DataResult<Stream<TOps>> stream = ops.getStream(input);
        // Input that is not a list fails with the stream's own message and no partial result.
        if (stream.isError()) return DataResult.error(stream.error().get().messageSupplier());
        // The stream is collected first so the item count is known before the result list is
        // created.
        java.util.List<TOps> items = stream.result().get().toList();
        List<T> result = new List<>(items.size());
        for (TOps item : items)
        {
            DataResult<T> element = element_codec.parse(ops, item);
            // The first element that fails ends decoding; elements after it are not parsed.
            if (element.isError()) return DataResult.error(element.error().get().messageSupplier());
            result.Add(element.result().orElse(null));
        }
        // The whole input is consumed, so the remainder handed back is ops.empty().
        return DataResult.success(Pair.of(result, ops.empty()));
    }

    /** Adds every element to the prefix, or to a new list when the prefix is empty. */
    @Override
    public <TOps> DataResult<TOps> encode(List<T> input, DynamicOps<TOps> ops, TOps prefix)
    {
        // An empty prefix starts a new empty list; any other prefix is used as it is, so encoding
        // appends to an existing list.
        DataResult<TOps> result = DataResult.success(ops.empty().equals(prefix) ? ops.emptyList() : prefix);
        // The try-with-resources block closes the enumerator even if an element codec throws.
        try (IEnumerator<T> en = input.GetEnumerator())
        {
            while (en.MoveNext())
            {
                // Copied into a local because the lambda below may only capture effectively final
                // variables.
                T item = en.getCurrent();
                // Once result is an error, flatMap no longer runs the lambda, so later elements
                // are neither encoded nor merged and the first error is what is returned.
                result = result.flatMap(list -> element_codec.encodeStart(ops, item).flatMap(element -> ops.mergeToList(list, element)));
            }
        }
        return result;
    }
}
