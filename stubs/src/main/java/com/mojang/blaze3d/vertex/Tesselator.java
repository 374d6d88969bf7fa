// Stand-in for Mojang's rendering library (host): only what the mod calls.
// Each end() is kept as one draw, with the shader texture bound then, so tests can read what was drawn.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(ResourceLocation texture, List<BufferBuilder.Vertex> vertices) {
    }

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    /**
     * Nothing is drawn here; Minecraft's Tesselator would finish the buffer and upload it for
     * drawing.
     */
    public void m_85914_() {
        draws.add(new Draw(RenderSystem.getShaderTexture(0), List.copyOf(builder.vertices)));
        builder.vertices.clear();
    }
}
