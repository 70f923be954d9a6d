// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: only what BML uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CompoundTag implements Tag {
    /**
     * Insertion ordered here; Minecraft's keys have no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    /**
     * Shallow here, so nested tags are shared; Minecraft's copy copies them too.
     */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            output.writeByte(e.getValue().getId());
            output.writeUTF(e.getKey());
            e.getValue().write(output);
        }
        output.writeByte(TAG_END);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && tags.equals(c.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
