// Stand-in for Minecraft's net.minecraft.nbt.NbtIo: only what BML uses. The binary NBT layout:
// a type byte, then for all but the end tag an (empty) UTF name and the big-endian payload.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NbtIo {
    private NbtIo() {}

    public static Tag readAnyTag(DataInput input, NbtAccounter accounter) throws IOException {
        byte id = input.readByte();
        if (id == Tag.TAG_END) return EndTag.INSTANCE;
        input.readUTF();
        return readPayload(id, input, accounter, 0);
    }

    public static void writeAnyTag(Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        if (tag.getId() == Tag.TAG_END) return;
        output.writeUTF("");
        tag.write(output);
    }

    private static Tag readPayload(byte id, DataInput input, NbtAccounter accounter, int depth) throws IOException {
        accounter.checkDepth(depth);
        return switch (id) {
            case Tag.TAG_END -> EndTag.INSTANCE;
            case Tag.TAG_BYTE -> ByteTag.valueOf(input.readByte());
            case Tag.TAG_SHORT -> ShortTag.valueOf(input.readShort());
            case Tag.TAG_INT -> IntTag.valueOf(input.readInt());
            case Tag.TAG_LONG -> LongTag.valueOf(input.readLong());
            case Tag.TAG_FLOAT -> FloatTag.valueOf(input.readFloat());
            case Tag.TAG_DOUBLE -> DoubleTag.valueOf(input.readDouble());
            case Tag.TAG_STRING -> StringTag.valueOf(input.readUTF());
            case Tag.TAG_LIST -> {
                byte elementId = input.readByte();
                int size = input.readInt();
                List<Tag> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Tag t = readPayload(elementId, input, accounter, depth + 1);
                    list.add(t instanceof CompoundTag c && c.size() == 1 && c.get("") != null ? c.get("") : t);
                }
                yield new ListTag(list);
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte t = input.readByte(); t != Tag.TAG_END; t = input.readByte()) {
                    String key = input.readUTF();
                    compound.put(key, readPayload(t, input, accounter, depth + 1));
                }
                yield compound;
            }
            // Byte, int and long arrays land here too, though Minecraft reads them.
            default -> throw new IOException("Unknown NBT tag id " + id);
        };
    }
}
