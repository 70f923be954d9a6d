// Stand-in for Minecraft's net.minecraft.core.Registry: only what BML uses.
package net.minecraft.core;


import net.minecraft.resources.Identifier;

public interface Registry<T> {
    /** Returns the entry registered under the id, or null. */
    T getValue(Identifier id);

    boolean containsKey(Identifier id);


    /** Registers a value under the id; a duplicate id throws IllegalStateException. */
    static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        ((MappedRegistry<V>) registry).add(id, value);
        return value;
    }
}
