// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A plain growable byte buffer (the host wraps a netty ByteBuf): what is written is encoded into
 * bytes and read back from them in the same order.
 */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;
    private final DataOutputStream out = new DataOutputStream(new OutputStream() {
        @Override
        public void write(int b) {
            if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
            data[writerIndex++] = (byte) b;
        }
    });
    private final DataInputStream in = new DataInputStream(new InputStream() {
        @Override
        public int read() {
            return readerIndex < writerIndex ? data[readerIndex++] & 0xFF : -1;
        }
    });

    private interface Write {
        void run() throws IOException;
    }

    private interface Read<T> {
        T run() throws IOException;
    }

    private FriendlyByteBuf put(Write w) {
        try {
            w.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * Reading past the written bytes fails with an EOFException wrapped in UncheckedIOException
     * here; the host's netty buffer throws IndexOutOfBoundsException.
     */
    private <T> T get(Read<T> r) {
        try {
            return r.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public FriendlyByteBuf writeByte(int v) {
        return put(() -> out.writeByte(v));
    }

    public byte readByte() {
        return get(in::readByte);
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        return put(() -> out.writeBoolean(v));
    }

    public boolean readBoolean() {
        return get(in::readBoolean);
    }

    public FriendlyByteBuf writeInt(int v) {
        return put(() -> out.writeInt(v));
    }

    public int readInt() {
        return get(in::readInt);
    }

    public FriendlyByteBuf writeLong(long v) {
        return put(() -> out.writeLong(v));
    }

    public long readLong() {
        return get(in::readLong);
    }

    public FriendlyByteBuf writeFloat(float v) {
        return put(() -> out.writeFloat(v));
    }

    public float readFloat() {
        return get(in::readFloat);
    }

    public FriendlyByteBuf writeDouble(double v) {
        return put(() -> out.writeDouble(v));
    }

    public double readDouble() {
        return get(in::readDouble);
    }

    /**
     * Uses Java's modified UTF-8 with a two-byte length; the host writes a VarInt byte count and
     * caps strings at 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) {
        return put(() -> out.writeUTF(s));
    }

    public String m_130277_() {
        return get(in::readUTF);
    }

    /**
     * Three ints here; the host sends the position as one long, packed as in m_121878_.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return put(() -> {
            out.writeInt(pos.m_123341_());
            out.writeInt(pos.m_123342_());
            out.writeInt(pos.m_123343_());
        });
    }

    public BlockPos m_130135_() {
        return get(() -> new BlockPos(in.readInt(), in.readInt(), in.readInt()));
    }

    /** May be null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return put(() -> {
            out.writeBoolean(tag != null);
            if (tag != null) NbtIo.write(tag, out);
        });
    }

    public CompoundTag m_130260_() {
        return get(() -> in.readBoolean() ? NbtIo.read(in) : null);
    }

    /** The item goes by its registry name in Forge's item registry, with count and tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            return writeBoolean(false);
        }
        writeBoolean(true);
        // The host writes the item as its numeric registry id in a VarInt, not as this name.
        m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        writeByte(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) {
            return ItemStack.f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_()));
        ItemStack stack = new ItemStack(item, readByte());
        stack.m_41751_(m_130260_());
        return stack;
    }
}
