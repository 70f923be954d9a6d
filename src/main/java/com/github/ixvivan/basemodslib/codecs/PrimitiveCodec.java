/*
 * Splits a codec for single primitive values into two hooks. Subclasses implement Read and Write,
 * while the final decode and encode wrap them in the Codec protocol. Decode reports the whole
 * input as consumed. Encode turns the written primitive into the result through the ops' merge
 * with the prefix.
 */
package com.github.ixvivan.basemodslib.codecs;

import com.github.ixvivan.DotNetLayer.System.ArgumentNullException;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * The base of codecs for a value that is written as one primitive (a number, a string, ...) and never as a map or a list.
 * Subclasses only say how the value is read from and written to a data format.
 * @param <A> The type of the value.
 */
public abstract class PrimitiveCodec<A> implements Codec<A>
{
    /**
     * Reads the value from the input.
     * @param ops The data format of the input.
     * @param input The primitive to read.
     * @return The value, or an error result when the input does not hold one.
     * @param <T> The type of the values of the data format.
     */
    protected abstract <T> DataResult<A> Read(DynamicOps<T> ops, T input);

    /**
     * Writes the value as a primitive of the data format.
     * @param ops The data format to write to.
     * @param value The value to write.
     * @return The primitive that holds the value.
     * @param <T> The type of the values of the data format.
     */
    protected abstract <T> T Write(DynamicOps<T> ops, A value);

    @Override
    public final <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(ops,"ops");
        // The remainder is always ops.empty(): a primitive is consumed whole. A Read error passes
        // through map unchanged, with nothing added.
        return Read(ops, input).map(value -> Pair.of(value, ops.empty()));
    }

    @Override
    public final <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix)
            throws ArgumentNullException
    {
        ArgumentNullException.ThrowIfNull(ops,"ops");
        // Write runs first; mergeToPrimitive then decides how the primitive combines with the
        // prefix, or whether it fails.
        return ops.mergeToPrimitive(prefix, Write(ops, input));
    }
}
