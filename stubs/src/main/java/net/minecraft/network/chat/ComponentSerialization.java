// Stand-in for Minecraft's net.minecraft.network.chat.ComponentSerialization: only what BML uses.
// A component is a string (a literal), or a map with "text", or with "translate" and an optional
// list "with" of arguments (strings, numbers or components). Styles are not read or written.
package net.minecraft.network.chat;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input).map(c -> Pair.of(c, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
            return ops.mergeToPrimitive(prefix, write(ops, input));
        }
    };

    private ComponentSerialization() {}

    /**
     * Unlike Minecraft's codec, this reads no component arrays, no "extra" siblings and no
     * keybind, score, selector or nbt contents.
     */
    private static <T> DataResult<Component> read(DynamicOps<T> ops, T input) {
        DataResult<String> text = ops.getStringValue(input);
        if (text.isError()) text = ops.get(input, "text").flatMap(ops::getStringValue);
        if (text.isSuccess()) return text.map(Component::literal);
        DataResult<String> key = ops.get(input, "translate").flatMap(ops::getStringValue);
        DataResult<Stream<T>> with = ops.get(input, "with").flatMap(ops::getStream);
        if (key.isError() || with.isError()) return key.map(Component::translatable);
        List<Object> args = new ArrayList<>();
        for (T arg : with.result().get().toList()) {
            DataResult<?> value = ops.getStringValue(arg);
            if (value.isError()) value = ops.getNumberValue(arg);
            if (value.isError()) value = read(ops, arg);
            if (value.isError()) return DataResult.error(value.error().get().messageSupplier());
            args.add(value.result().get());
        }
        return key.map(k -> Component.translatable(k, args.toArray()));
    }

    /**
     * Siblings are never written, and any component that is not a translatable MutableComponent
     * becomes a bare string.
     */
    private static <T> T write(DynamicOps<T> ops, Component component) {
        if (!(component instanceof MutableComponent c) || c.getKey() == null) return ops.createString(component.getString());
        Map<T, T> map = new LinkedHashMap<>();
        map.put(ops.createString("translate"), ops.createString(c.getKey()));
        if (c.getArgs().length > 0) {
            map.put(ops.createString("with"), ops.createList(Arrays.stream(c.getArgs()).map(a -> a instanceof Component arg ? write(ops, arg)
                    : a instanceof Number n ? ops.createNumeric(n) : ops.createString(String.valueOf(a)))));
        }
        return ops.createMap(map);
    }
}
