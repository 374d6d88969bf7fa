// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** Byte (and boolean), int, long, float and double tags in one class. */
public class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Float and double values truncate toward zero here (-1.5 gives -1); the host's float and
     * double tags floor them (-2).
     */
    public int m_7047_() {
        return value.intValue();
    }

    public long m_7046_() {
        return value.longValue();
    }

    public float m_7057_() {
        return value.floatValue();
    }

    public double m_7061_() {
        return value.doubleValue();
    }

    public byte m_7063_() {
        return value.byteValue();
    }

    @Override
    public byte m_7060_() {
        return id;
    }

    @Override
    public String m_7916_() {
        return value.toString();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
