// Stand-in for Minecraft's net.minecraft.nbt.EndTag: only what BML uses (the empty value).
package net.minecraft.nbt;

import java.io.DataOutput;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {}

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public void write(DataOutput output) {}

    @Override
    public String toString() {
        return "END";
    }
}
