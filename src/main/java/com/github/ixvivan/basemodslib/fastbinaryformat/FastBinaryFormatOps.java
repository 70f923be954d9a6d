/*
 * Adapts entries to the DynamicOps interface so that codecs can encode to them and decode from
 * them. Every create and merge method builds a new entry over a fresh list or LinkedHashMap and
 * leaves its input unchanged. The getters answer with a DataResult error when an entry holds
 * another kind. Maps keep insertion order, which preserves the order in which codecs emit fields,
 * and the single INSTANCE holds no state.
 */
package com.github.ixvivan.basemodslib.fastbinaryformat;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The {@link DynamicOps} of the fast binary format, whose values are {@link BinaryFormatEntry} instances.<br/>
 * Each number keeps its kind (byte, short, int, long, float, double; booleans are bytes), maps may have keys of any kind,
 * and lists may mix kinds.
 */
public final class FastBinaryFormatOps implements DynamicOps<BinaryFormatEntry>
{
    /** The only instance. */
    public static final FastBinaryFormatOps INSTANCE = new FastBinaryFormatOps();

    private FastBinaryFormatOps() {}

    @Override
    public BinaryFormatEntry empty()
    {
        return BinaryFormatEntry.EMPTY;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, BinaryFormatEntry input)
    {
        return switch (input.value)
        {
            // The empty entry becomes the target's empty value and numbers keep their exact kind;
            // lists and maps go through the interface's default convertList and convertMap, which
            // call back into this method for each element.
            case null -> outOps.empty();
            case Byte b -> outOps.createByte(b);
            case Short s -> outOps.createShort(s);
            case Integer i -> outOps.createInt(i);
            case Long l -> outOps.createLong(l);
            case Float f -> outOps.createFloat(f);
            case Double d -> outOps.createDouble(d);
            case String s -> outOps.createString(s);
            case List<?> ignored -> convertList(outOps, input);
            default -> convertMap(outOps, input);
        };
    }

    @Override
    public DataResult<Number> getNumberValue(BinaryFormatEntry input)
    {
        // Any stored number qualifies, so a boolean stored as byte 1 also reads back as the number
        // 1.
        if (input.value instanceof Number number) return DataResult.success(number);
        return DataResult.error(() -> "Not a number: " + input);
    }

    /** Keeps the kind of a byte, short, int, long, float or double; any other number is stored as a double. */
    @Override
    public BinaryFormatEntry createNumeric(Number i)
    {
        // For example, a BigDecimal of 2.5 is stored as the double 2.5 and an AtomicInteger of 3
        // as 3.0, while an Integer keeps its kind.
        return BinaryFormatEntry.OfPrimitive(i instanceof Byte || i instanceof Short || i instanceof Integer || i instanceof Long
                || i instanceof Float || i instanceof Double ? i : (Object) i.doubleValue());
    }

    @Override
    public DataResult<String> getStringValue(BinaryFormatEntry input)
    {
        if (input.value instanceof String s) return DataResult.success(s);
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public BinaryFormatEntry createString(String value)
    {
        return BinaryFormatEntry.OfPrimitive(value);
    }

    @Override
    public DataResult<BinaryFormatEntry> mergeToList(BinaryFormatEntry list, BinaryFormatEntry value)
    {
        // The empty entry is accepted as an empty list to start from: getStream gives an error for
        // it, so result() is empty and only value ends up in the list.
        if (list.value != null && !(list.value instanceof List<?>)) return DataResult.error(() -> "mergeToList called with not a list: " + list);
        List<BinaryFormatEntry> result = new ArrayList<>();
        getStream(list).result().ifPresent(s -> s.forEach(result::add));
        result.add(value);
        return DataResult.success(BinaryFormatEntry.OfList(result));
    }

    @Override
    public DataResult<BinaryFormatEntry> mergeToMap(BinaryFormatEntry map, BinaryFormatEntry key, BinaryFormatEntry value)
    {
        if (map.value != null && !(map.value instanceof Map<?, ?>)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        Map<BinaryFormatEntry, BinaryFormatEntry> result = new LinkedHashMap<>();
        getMapValues(map).result().ifPresent(s -> s.forEach(p -> result.put(p.getFirst(), p.getSecond())));
        // Putting a key that already exists replaces its value but keeps the key's original
        // position in the LinkedHashMap order.
        result.put(key, value);
        return DataResult.success(BinaryFormatEntry.OfMap(result));
    }

    @Override
    public DataResult<Stream<Pair<BinaryFormatEntry, BinaryFormatEntry>>> getMapValues(BinaryFormatEntry input)
    {
        if (!(input.value instanceof Map<?, ?> map)) return DataResult.error(() -> "Not a map: " + input);
        // The stream reads the unmodifiable map lazily; the casts hold because OfMap only ever
        // receives maps of entries.
        return DataResult.success(map.entrySet().stream().map(e -> Pair.of((BinaryFormatEntry) e.getKey(), (BinaryFormatEntry) e.getValue())));
    }

    @Override
    public BinaryFormatEntry createMap(Stream<Pair<BinaryFormatEntry, BinaryFormatEntry>> map)
    {
        Map<BinaryFormatEntry, BinaryFormatEntry> result = new LinkedHashMap<>();
        // When the stream repeats a key, the later value wins and the key keeps its first
        // position.
        map.forEach(p -> result.put(p.getFirst(), p.getSecond()));
        return BinaryFormatEntry.OfMap(result);
    }

    @Override
    public DataResult<Stream<BinaryFormatEntry>> getStream(BinaryFormatEntry input)
    {
        if (!(input.value instanceof List<?> list)) return DataResult.error(() -> "Not a list: " + input);
        return DataResult.success(list.stream().map(BinaryFormatEntry.class::cast));
    }

    @Override
    public BinaryFormatEntry createList(Stream<BinaryFormatEntry> input)
    {
        // Stream.toList gives an unmodifiable list, which is copied into an ArrayList before
        // OfList wraps it.
        return BinaryFormatEntry.OfList(new ArrayList<>(input.toList()));
    }

    @Override
    public BinaryFormatEntry remove(BinaryFormatEntry input, String key)
    {
        // An entry that is not a map comes back as the same object, without an error.
        if (!(input.value instanceof Map<?, ?>)) return input;
        Map<BinaryFormatEntry, BinaryFormatEntry> result = new LinkedHashMap<>();
        // result() is present here because the instanceof check above passed.
        getMapValues(input).result().get().forEach(p -> result.put(p.getFirst(), p.getSecond()));
        // The key is matched as a string entry, so an absent key, or a key of another kind with
        // the same text, leaves the contents unchanged apart from the copy.
        result.remove(createString(key));
        return BinaryFormatEntry.OfMap(result);
    }

    @Override
    public String toString()
    {
        return "FastBinaryFormat";
    }
}
