// Stand-in for DataFixerUpper's com.mojang.serialization.DynamicOps: the abstract set of the real
// interface, plus the defaults BML's codecs use. It turns values of one tree format T into the
// basic kinds (empty, numbers, strings, lists, maps) and back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number i);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    /** Adds the value to the list (or to empty, giving a new list). */
    DataResult<T> mergeToList(T list, T value);

    /** Adds the entry to the map (or to empty, giving a new map). */
    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    /** The map input without the key (other inputs unchanged). */
    T remove(T input, String key);

    default T emptyMap() {
        return createMap(Stream.empty());
    }

    default T emptyList() {
        return createList(Stream.empty());
    }

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default T createBoolean(boolean value) {
        return createByte((byte) (value ? 1 : 0));
    }

    default T createMap(Map<T, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    /** The value of the key in the map input. */
    default DataResult<T> get(T input, String key) {
        return FieldMapCodec.find(this, input, key).flatMap(o -> o.map(DataResult::success)
                .orElseGet(() -> DataResult.error(() -> "No key " + key + " in " + input)));
    }

    /** The value when the prefix is empty; a primitive cannot be merged into anything else. */
    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        // A null prefix throws a NullPointerException here, whereas DFU compares with
        // Objects.equals and returns an error result.
        if (!prefix.equals(empty())) return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix);
        return DataResult.success(value);
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(getStream(input).result().orElse(Stream.empty()).map(e -> convertTo(outOps, e)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(getMapValues(input).result().orElse(Stream.empty())
                .map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond()))));
    }
}
