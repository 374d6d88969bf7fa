/*
 * Describes a rectangle of a GUI texture and draws it as one textured quad through the
 * position-texture shader; the zoom scales the size on screen while the sampled texture region
 * stays fixed.
 */
package willow.train.kuayue.util.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;

import willow.train.kuayue.init.client.ImageInit;

/**
 * A region of one of the mod's GUI images (256x256, as GUI textures are), drawn at a zoom.
 */
public class RenderablePicture {
    public final ImageInit.ImageRegex regex;
    public final int u, v, width, height;
    /**
     * Scales only the drawn size; at 1, one screen pixel is drawn per texel.
     */
    private float zoom = 1F;

    /**
     * Takes the region from the texture's top left corner.
     */
    public RenderablePicture(ImageInit.ImageRegex regex, int width, int height) {
        this(regex, 0, 0, width, height);
    }

    public RenderablePicture(ImageInit.ImageRegex regex, int u, int v, int width, int height) {
        this.regex = regex;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public void zoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * Draws the region with its top left corner at x, y on the screen, width x height scaled by
     * the zoom.
     */
    public void renderLazy(int x, int y) {
        // The far corner grows with the zoom: width 20 at zoom 1.5 ends 30 pixels right of x.
        float x1 = x + width * zoom, y1 = y + height * zoom;
        // Texture coordinates are normalised by 256, so u 16 with width 32 gives u0 0.0625 and u1
        // 0.1875; the texture must be 256 by 256 for these to match its pixels.
        float u0 = u / 256F, v0 = v / 256F, u1 = (u + width) / 256F, v1 = (v + height) / 256F;
        RenderSystem.setShader(GameRenderer::m_172817_);
        // Binds the texture into slot 0, which the position-texture shader samples.
        RenderSystem.setShaderTexture(0, regex.location());
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        // Corners go bottom left, bottom right, top right, top left, each paired with the matching
        // corner of the texture region; screen y grows downward, so y1 is the bottom edge.
        builder.m_5483_(x, y1, 0).m_7421_(u0, v1).m_5752_();
        builder.m_5483_(x1, y1, 0).m_7421_(u1, v1).m_5752_();
        builder.m_5483_(x1, y, 0).m_7421_(u1, v0).m_5752_();
        builder.m_5483_(x, y, 0).m_7421_(u0, v0).m_5752_();
        // Ends the buffer and draws the quad with the shader and texture set above, so both must
        // be set before this call.
        Tesselator.m_85913_().m_85914_();
    }
}
