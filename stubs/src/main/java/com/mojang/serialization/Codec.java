// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: only what BML uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<Pair<String, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).map(v -> Pair.of(v, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops, T prefix) {
            if (input == null) return DataResult.error(() -> "Cannot encode null as a string");
            return ops.mergeToPrimitive(prefix, ops.createString(input));
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Integer, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(v -> Pair.of(v.intValue(), ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Integer input, DynamicOps<T> ops, T prefix) {
            // A null gives an error result in this stub; DFU's Codec.INT unboxes it for createInt
            // and throws a NullPointerException.
            if (input == null) return DataResult.error(() -> "Cannot encode null as an int");
            return ops.mergeToPrimitive(prefix, ops.createInt(input));
        }
    };

    /** A codec for the value of the named field of a map; the field must be there. */
    default MapCodec<A> fieldOf(String name) {
        return new FieldMapCodec<>(this, name, false, Optional::get, Optional::ofNullable);
    }

    /** Like fieldOf, but a missing field decodes to empty, and empty is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new FieldMapCodec<>(this, name, true, Function.identity(), Function.identity());
    }

    /** Like fieldOf, but a missing field decodes to the default, and the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new FieldMapCodec<>(this, name, true, o -> o.orElse(defaultValue),
                v -> Objects.equals(v, defaultValue) ? Optional.empty() : Optional.of(v));
    }
}
