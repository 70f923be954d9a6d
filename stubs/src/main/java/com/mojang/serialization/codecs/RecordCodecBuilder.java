// Stand-in for DataFixerUpper's com.mojang.serialization.codecs.RecordCodecBuilder: only what BML
// uses. It is one field of a record: the getter and the MapCodec of the field; a record codec is
// built from several of them (no applicative builder).
package com.mojang.serialization.codecs;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/**
 * decode and encode are public here, but DataFixerUpper's builder has no such methods.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    /** Reads the field from the map input. */
    public <T> DataResult<F> decode(DynamicOps<T> ops, T input) {
        return codec.decode(ops, input);
    }

    /** Adds the field of the object to the map prefix. */
    public <T> DataResult<T> encode(O object, DynamicOps<T> ops, T prefix) {
        return codec.encode(getter.apply(object), ops, prefix);
    }
}
