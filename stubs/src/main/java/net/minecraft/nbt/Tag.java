// Stand-in for Minecraft's net.minecraft.nbt.Tag: only what BML uses. Ids as in the binary NBT layout.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /**
     * Minecraft's Tag also defines ids 7, 11 and 12 for the byte, int and long array tags.
     */
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_SHORT = 2;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    byte getId();

    /** Writes the payload (without id and name). */
    void write(DataOutput output) throws IOException;
}
