// Stand-in for DataFixerUpper's com.mojang.serialization.Encoder: only what BML uses.
package com.mojang.serialization;

public interface Encoder<A> {
    /** Encodes the input and merges it into the prefix (ops.empty() for none). */
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }
}
