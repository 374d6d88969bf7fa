// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    byte m_7060_();

    /** The value as text. */
    String m_7916_();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;
}
