// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: a map from id to entry.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class MappedRegistry<T> implements Registry<T> {
    private final Map<Identifier, T> entries = new ConcurrentHashMap<>();

    @Override
    public T getValue(Identifier id) { return id == null ? null : entries.get(id); }

    @Override
    public boolean containsKey(Identifier id) { return id != null && entries.containsKey(id); }

    /**
     * Never frozen here; Minecraft's registry refuses additions once frozen.
     */
    void add(Identifier id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Adding duplicate key " + id);
    }
}
