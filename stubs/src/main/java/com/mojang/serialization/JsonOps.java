// Stand-in for DataFixerUpper's com.mojang.serialization.JsonOps: only what BML uses. Numbers are
// given as gson holds them (LazilyParsedNumber for parsed text). COMPRESSED also reads numbers
// from strings and strings from numbers.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.math.BigDecimal;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps(false);
    public static final JsonOps COMPRESSED = new JsonOps(true);

    private final boolean compressed;

    protected JsonOps(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input instanceof JsonObject) return convertMap(outOps, input);
        if (input instanceof JsonArray) return convertList(outOps, input);
        if (!(input instanceof JsonPrimitive p)) return outOps.empty();
        if (p.isString()) return outOps.createString(p.getAsString());
        if (p.isBoolean()) return outOps.createBoolean(p.getAsBoolean());
        // The stub keeps whatever boxed type gson holds and reads parsed text as int, long or
        // double. DFU's JsonOps picks the smallest of byte, short, int, long, float and double
        // that holds the value.
        return switch (p.getAsNumber()) {
            case Byte b -> outOps.createByte(b);
            case Short s -> outOps.createShort(s);
            case Integer i -> outOps.createInt(i);
            case Long l -> outOps.createLong(l);
            case Float f -> outOps.createFloat(f);
            case Double d -> outOps.createDouble(d);
            default -> {
                BigDecimal d = p.getAsBigDecimal();
                if (d.stripTrailingZeros().scale() > 0) yield outOps.createDouble(d.doubleValue());
                if (d.compareTo(BigDecimal.valueOf(d.intValue())) == 0) yield outOps.createInt(d.intValue());
                if (d.compareTo(BigDecimal.valueOf(d.longValue())) == 0) yield outOps.createLong(d.longValue());
                yield outOps.createDouble(d.doubleValue());
            }
        };
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
            // A compressed string such as "1.5" passes as a number here; DFU's JsonOps uses
            // Integer.parseInt, so there only whole ints pass.
            if (compressed && p.isString()) {
                try {
                    new BigDecimal(p.getAsString());
                    return DataResult.success(p.getAsNumber());
                } catch (NumberFormatException e) {
                    return DataResult.error(() -> "Not a number: " + e + " " + input);
                }
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public JsonElement createNumeric(Number i) {
        return new JsonPrimitive(i);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        // In COMPRESSED mode this fallback reads a numeric string such as "1" as a boolean,
        // whereas DFU's JsonOps gives an error for any string.
        return DynamicOps.super.getBooleanValue(input);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && (p.isString() || compressed && p.isNumber())) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
        if (!(list instanceof JsonArray) && !empty().equals(list)) return DataResult.error(() -> "mergeToList called with not a list: " + list);
        JsonArray result = new JsonArray();
        if (list instanceof JsonArray a) result.addAll(a);
        result.add(value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!(map instanceof JsonObject) && !empty().equals(map)) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        if (!(key instanceof JsonPrimitive p) || !p.isString() && !compressed) return DataResult.error(() -> "key is not a string: " + key);
        JsonObject result = new JsonObject();
        if (map instanceof JsonObject o) o.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        result.add(p.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (!(input instanceof JsonObject o)) return DataResult.error(() -> "Not a JSON object: " + input);
        return DataResult.success(o.entrySet().stream().map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
    }

    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject result = new JsonObject();
        map.forEach(p -> result.add(p.getFirst().getAsString(), p.getSecond()));
        return result;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (!(input instanceof JsonArray a)) return DataResult.error(() -> "Not a json array: " + input);
        return DataResult.success(StreamSupport.stream(a.spliterator(), false));
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray result = new JsonArray();
        input.forEach(result::add);
        return result;
    }

    @Override
    public JsonElement remove(JsonElement input, String key) {
        if (!(input instanceof JsonObject o)) return input;
        JsonObject result = o.deepCopy();
        result.remove(key);
        return result;
    }

    @Override
    public String toString() {
        return compressed ? "COMPRESSED_JSON" : "JSON";
    }
}
