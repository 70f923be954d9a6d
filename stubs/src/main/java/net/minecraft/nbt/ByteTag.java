// Stand-in for Minecraft's net.minecraft.nbt.ByteTag: only what BML uses.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements Tag {
    /**
     * New tag each call; Minecraft's caches them.
     */
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(value);
    }
}
