// Part of the DataFixerUpper stand-in (not a DFU type): the MapCodec behind Codec.fieldOf and
// Codec.optionalFieldOf.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.function.Function;

final class FieldMapCodec<A, F> extends MapCodec<F> {
    private final Codec<A> codec;
    private final String name;
    private final boolean optional;
    private final Function<Optional<A>, F> fromField;
    private final Function<F, Optional<A>> toField;

    FieldMapCodec(Codec<A> codec, String name, boolean optional, Function<Optional<A>, F> fromField, Function<F, Optional<A>> toField) {
        this.codec = codec;
        this.name = name;
        this.optional = optional;
        this.fromField = fromField;
        this.toField = toField;
    }

    /** The value of the key in the map input, empty when the map has no such key. */
    static <T> DataResult<Optional<T>> find(DynamicOps<T> ops, T input, String key) {
        return ops.getMapValues(input).map(s -> s.filter(p -> ops.getStringValue(p.getFirst()).result()
                .filter(key::equals).isPresent()).map(Pair::getSecond).findFirst());
    }

    @Override
    public <T> DataResult<F> decode(DynamicOps<T> ops, T input) {
        return find(ops, input, name).flatMap(found -> {
            if (found.isPresent()) return codec.parse(ops, found.get()).map(v -> fromField.apply(Optional.of(v)));
            if (optional) return DataResult.success(fromField.apply(Optional.empty()));
            return DataResult.error(() -> "No key " + name + " in " + input);
        });
    }

    @Override
    public <T> DataResult<T> encode(F input, DynamicOps<T> ops, T prefix) {
        Optional<A> value = toField.apply(input);
        if (value.isEmpty()) {
            return optional ? DataResult.success(prefix) : DataResult.error(() -> "No value for the field " + name);
        }
        return codec.encodeStart(ops, value.get()).flatMap(v -> ops.mergeToMap(prefix, ops.createString(name), v));
    }

    @Override
    public String toString() {
        return "Field[" + name + ": " + codec + "]";
    }
}
