// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: only what BML uses.
// A MapCodec reads its value from a map and writes it into a map (here: one field of a record).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/**
 * Maps are plain T here, not DataFixerUpper's MapLike and RecordBuilder.
 */
public abstract class MapCodec<A> {
    /** Reads the value from the map input. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    /** Adds the value to the map prefix. */
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
