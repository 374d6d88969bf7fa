// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.foundation.utility;

public class Color {
    private final int value;

    public Color(int rgba) {
        this.value = rgba;
    }

    public int getRed() {
        return (value >> 16) & 0xff;
    }

    public int getGreen() {
        return (value >> 8) & 0xff;
    }

    public int getBlue() {
        return value & 0xff;
    }
}
