// Stand-in for Minecraft's net.minecraft.nbt.NbtAccounter: only what BML uses. It limits the
// nesting depth of a read (no byte quota is kept).
package net.minecraft.nbt;

public final class NbtAccounter {
    private final int maxDepth;

    private NbtAccounter(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    /** A depth of 512. */
    public static NbtAccounter defaultQuota() {
        return new NbtAccounter(512);
    }

    void checkDepth(int depth) {
        if (depth > maxDepth) throw new IllegalStateException("NBT tag is too deep: more than " + maxDepth + " levels");
    }
}
