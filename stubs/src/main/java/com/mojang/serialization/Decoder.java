// Stand-in for DataFixerUpper's com.mojang.serialization.Decoder: only what BML uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface Decoder<A> {
    /** Decodes the input; the second part of the pair is what is left of the input. */
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }
}
