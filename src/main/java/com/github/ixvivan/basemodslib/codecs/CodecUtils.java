/*
 * Builds record-like codecs by hand from RecordCodecBuilder fields, and builds error results with
 * .NET formatting. The CreateCodecDirect overloads pack their fields into a list in declaration
 * order. They also wrap the typed constructor in a function over an Object array, indexed in that
 * same order. The private RecordCodec decodes each field into that array before calling the
 * constructor, and encodes by passing a map from one field to the next.
 */
package com.github.ixvivan.basemodslib.codecs;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.github.ixvivan.DotNetLayer.System.Diagnostics.CodeAnalysis.AllowNull;
import com.github.ixvivan.DotNetLayer.System.StringUtils;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Function;

/**
 * Helpers for building codecs.
 */
public final class CodecUtils
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private CodecUtils() {}

    /**
     * A codec of an object that is written as a map of its fields.
     * Decoding reads every field and fails with the error of the first field that cannot be read;
     * encoding adds every field to the prefix, or to a new map when the prefix is empty.
     */
    private record RecordCodec<O>(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor)
            implements Codec<O>
    {
        /**
         * Every field decodes the whole input, not a part left over by the field before it.
         */
        @Override
        public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input)
        {
            // One slot per field; the constructor function reads slot i as field i, so the list
            // order and the casts must agree.
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++)
            {
                DataResult<?> field = fields.get(i).decode(ops, input);
                // Stops at the first failing field, so a later field's error is never reported;
                // only the message supplier is kept.
                if (field.isError()) return DataResult.error(field.error().get().messageSupplier());
                // A successful result always holds a value, so the null fallback is not reached in
                // that case.
                values[i] = field.result().orElse(null);
            }
            // The whole input is returned as the remainder, unchanged.
            return DataResult.success(Pair.of(constructor.apply(values), input));
        }

        @Override
        public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T prefix)
        {
            // An empty prefix is swapped for an empty map, so the fields have a map to write into;
            // a non-empty prefix is used as it is.
            DataResult<T> result = DataResult.success(ops.empty().equals(prefix) ? ops.emptyMap() : prefix);
            for (RecordCodecBuilder<O, ?> field : fields)
            {
                // Each field gets the map returned by the field before, so fields are written in
                // list order into one growing result.
                result = result.flatMap(map -> field.encode(input, ops, map));
            }
            return result;
        }
    }

    /**
     * Creates the codec of an object that has three fields.
     * @param field1 The first field: its map codec and getter.
     * @param field2 The second field.
     * @param field3 The third field.
     * @param constructor Creates the object from the decoded field values.
     * @return A codec that writes the object as a map of its fields.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    @SuppressWarnings("unchecked")
    public static <O, F1, F2, F3> Codec<O> CreateCodecDirect(RecordCodecBuilder<O, F1> field1, RecordCodecBuilder<O, F2> field2,
                                                            RecordCodecBuilder<O, F3> field3, Function3<F1, F2, F3, O> constructor)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(field1,"field1");
        ArgumentNullException.ThrowIfNull(field2,"field2");
        ArgumentNullException.ThrowIfNull(field3,"field3");
        ArgumentNullException.ThrowIfNull(constructor,"constructor");
        // v[0] to v[2] follow the order of List.of. Swapping fields there without also swapping
        // the casts would make the constructor fail with a ClassCastException.
        return new RecordCodec<>(List.of(field1, field2, field3), v -> constructor.apply((F1) v[0], (F2) v[1], (F3) v[2]));
    }

    /**
     * Creates the codec of an object that has four fields.
     * @param field1 The first field: its map codec and getter.
     * @param field2 The second field.
     * @param field3 The third field.
     * @param field4 The fourth field.
     * @param constructor Creates the object from the decoded field values.
     * @return A codec that writes the object as a map of its fields.
     * @throws ArgumentNullException if one (or more) of the arguments specified was null.
     */
    @SuppressWarnings("unchecked")
    public static <O, F1, F2, F3, F4> Codec<O> CreateCodecDirect(RecordCodecBuilder<O, F1> field1, RecordCodecBuilder<O, F2> field2,
                                                                RecordCodecBuilder<O, F3> field3, RecordCodecBuilder<O, F4> field4,
                                                                Function4<F1, F2, F3, F4, O> constructor)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(field1,"field1");
        ArgumentNullException.ThrowIfNull(field2,"field2");
        ArgumentNullException.ThrowIfNull(field3,"field3");
        ArgumentNullException.ThrowIfNull(field4,"field4");
        ArgumentNullException.ThrowIfNull(constructor,"constructor");
        // v[0] to v[3] follow the order of List.of above; the casts are unchecked, so a mismatch
        // shows up only when a value is decoded.
        return new RecordCodec<>(List.of(field1, field2, field3, field4), v -> constructor.apply((F1) v[0], (F2) v[1], (F3) v[2], (F4) v[3]));
    }

    /**
     * Creates an error result whose message is built with .NET composite formatting, e.g. <code>"The value {0} is too big."</code>.
     * @param format The composite format string.
     * @param args The values of the format items.
     * @return The error result.
     * @param <R> The type of the value that the result would hold.
     * @throws ArgumentNullException if the format was null.
     */
    public static <R> DataResult<R> CreateDotNetFormattedErrorDataResult(String format, @AllowNull Object... args)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(format,"format");
        // Formatted now rather than inside the supplier, so a bad format item throws
        // FormatException here and not when the message is read.
        final String message = StringUtils.Format(format, args);
        return DataResult.error(() -> message);
    }
}
