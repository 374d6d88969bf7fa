// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Keeps one recording BufferBuilder per render type, so tests can read what was drawn. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public BufferBuilder m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public List<BufferBuilder.Vertex> vertices(RenderType type) {
            BufferBuilder builder = buffers.get(type);
            return builder == null ? List.of() : builder.vertices;
        }
    }
}
