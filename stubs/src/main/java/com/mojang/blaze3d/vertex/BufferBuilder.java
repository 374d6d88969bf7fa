// Stand-in for Mojang's rendering library (host): only what the mod calls.
// Here it records every vertex written, so tests can read what was drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<Vertex> vertices = new ArrayList<>();
    private Vertex building = new Vertex();

    /**
     * Mode and format are ignored; Minecraft's BufferBuilder starts a buffer in that format, while
     * this only drops earlier vertices.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        building.x = (float) x;
        building.y = (float) y;
        building.z = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        building.color = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        building.u = u;
        building.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        building.overlay = u & 0xFFFF | (v & 0xFFFF) << 16;
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        building.light = u & 0xFFFF | (v & 0xFFFF) << 16;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        building.nx = x;
        building.ny = y;
        building.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(building);
        building = new Vertex();
    }

    /** One finished vertex: position after the pose, colour as ARGB, uv, packed overlay and light, normal. */
    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + z + ")";
        }
    }
}
