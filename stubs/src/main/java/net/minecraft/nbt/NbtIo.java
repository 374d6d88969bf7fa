// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/** Binary form of the tags, as FriendlyByteBuf sends them. */
public class NbtIo {
    /**
     * Writes only the entries and the closing zero, and read expects that bare form; the host's
     * write puts the compound type byte and an empty name before them.
     */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        return (CompoundTag) readTag(Tag.TAG_COMPOUND, in);
    }

    static Tag readTag(byte id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_BYTE:
                return new NumericTag(id, in.readByte());
            case Tag.TAG_INT:
                return new NumericTag(id, in.readInt());
            case Tag.TAG_LONG:
                return new NumericTag(id, in.readLong());
            case Tag.TAG_FLOAT:
                return new NumericTag(id, in.readFloat());
            case Tag.TAG_DOUBLE:
                return new NumericTag(id, in.readDouble());
            case Tag.TAG_STRING:
                return new StringTag(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++) data[i] = in.readInt();
                return new IntArrayTag(data);
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                for (byte type = in.readByte(); type != 0; type = in.readByte()) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readTag(type, in));
                }
                return tag;
            }
            default:
                throw new IOException("Unknown tag type " + id);
        }
    }
}
