// Stand-in for Minecraft's net.minecraft.nbt.ListTag: only what BML uses. In memory the elements
// may be of different kinds; such a list is written as a list of compounds in which every element
// that is not a compound is wrapped as {"": element}, and unwrapped again when read.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list;

    public ListTag() {
        this(new ArrayList<>());
    }

    ListTag(List<Tag> list) {
        this.list = list;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    /** The id of the elements as written: that of all elements, compound when they differ, end when empty. */
    byte elementId() {
        byte id = list.isEmpty() ? TAG_END : list.getFirst().getId();
        for (Tag t : list) {
            if (t.getId() != id) return TAG_COMPOUND;
        }
        return id;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        byte id = elementId();
        output.writeByte(id);
        output.writeInt(list.size());
        for (Tag t : list) {
            if (t.getId() != id) {
                CompoundTag wrapper = new CompoundTag();
                wrapper.put("", t);
                t = wrapper;
            }
            t.write(output);
        }
    }
}
