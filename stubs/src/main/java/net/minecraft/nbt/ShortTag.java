// Stand-in for Minecraft's net.minecraft.nbt.ShortTag: only what BML uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ShortTag(short value) implements Tag {
    public static ShortTag valueOf(short value) {
        // Always a new tag here; Minecraft's ShortTag.valueOf returns cached tags for small
        // values.
        return new ShortTag(value);
    }

    @Override
    public byte getId() {
        return TAG_SHORT;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeShort(value);
    }
}
