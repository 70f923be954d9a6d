// Stand-in for Minecraft's net.minecraft.nbt.NbtOps: only what BML uses (a DynamicOps over tags).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * Always a ListTag here; Minecraft's NbtOps builds a byte, int or long array tag when every
 * element has that numeric type.
 */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {}

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        return switch (input) {
            case ByteTag(byte v) -> outOps.createByte(v);
            case ShortTag(short v) -> outOps.createShort(v);
            case IntTag(int v) -> outOps.createInt(v);
            case LongTag(long v) -> outOps.createLong(v);
            case FloatTag(float v) -> outOps.createFloat(v);
            case DoubleTag(double v) -> outOps.createDouble(v);
            case StringTag(String v) -> outOps.createString(v);
            case ListTag l -> convertList(outOps, l);
            case CompoundTag c -> convertMap(outOps, c);
            default -> outOps.empty();
        };
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return switch (input) {
            case ByteTag(byte v) -> DataResult.success(v);
            case ShortTag(short v) -> DataResult.success(v);
            case IntTag(int v) -> DataResult.success(v);
            case LongTag(long v) -> DataResult.success(v);
            case FloatTag(float v) -> DataResult.success(v);
            case DoubleTag(double v) -> DataResult.success(v);
            default -> DataResult.error(() -> "Not a number: " + input);
        };
    }

    @Override
    public Tag createNumeric(Number i) {
        return DoubleTag.valueOf(i.doubleValue());
    }

    @Override
    public Tag createByte(byte value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createShort(short value) {
        return ShortTag.valueOf(value);
    }

    @Override
    public Tag createInt(int value) {
        return IntTag.valueOf(value);
    }

    @Override
    public Tag createLong(long value) {
        return LongTag.valueOf(value);
    }

    @Override
    public Tag createFloat(float value) {
        return FloatTag.valueOf(value);
    }

    @Override
    public Tag createDouble(double value) {
        return DoubleTag.valueOf(value);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag(String v) ? DataResult.success(v) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, Tag value) {
        if (!(list instanceof ListTag) && list != EndTag.INSTANCE) return DataResult.error(() -> "mergeToList called with not a list: " + list);
        ListTag result = new ListTag(list instanceof ListTag l ? new ArrayList<>(l) : new ArrayList<>());
        result.add(value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
        if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        if (!(key instanceof StringTag(String k))) return DataResult.error(() -> "key is not a string: " + key);
        CompoundTag result = map instanceof CompoundTag c ? c.copy() : new CompoundTag();
        result.put(k, value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(c.keySet().stream().map(k -> Pair.of(StringTag.valueOf(k), c.get(k))));
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag result = new CompoundTag();
        map.forEach(p -> result.put(((StringTag) p.getFirst()).value(), p.getSecond()));
        return result;
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        // Only a ListTag gives a stream here; Minecraft's NbtOps also streams the byte, int and
        // long array tags.
        return input instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        return new ListTag(new ArrayList<>(input.toList()));
    }

    @Override
    public Tag remove(Tag input, String key) {
        if (!(input instanceof CompoundTag c)) return input;
        CompoundTag result = c.copy();
        result.remove(key);
        return result;
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
