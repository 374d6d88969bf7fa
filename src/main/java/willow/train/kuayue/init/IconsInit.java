/*
 * Describes 16 by 16 pixel icons cut from one 256 by 256 atlas, each placed by a grid column and
 * row. The static counters hand out positions in the order the constants are declared: newRow
 * starts a new row at column 0, and next moves one column right. An icon can be blitted into a
 * GUI, drawn as a quad into a buffer, or wrapped as a stencil element.
 */
package willow.train.kuayue.init;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.foundation.gui.AllIcons;
import com.simibubi.create.foundation.gui.element.DelegatedStencilElement;
import com.simibubi.create.foundation.utility.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.Main;

public class IconsInit extends AllIcons {
    public static final ResourceLocation ICON_ATLAS = Main.asResource("textures/gui/icons.png");
    public static final int ICON_ATLAS_SIZE = 256;

    /**
     * Declared before the icon constants so they are initialised first; y starts at -1 so the
     * first newRow yields row 0.
     */
    private static int x = 0;
    private static int y = -1;

    private int iconX;
    private int iconY;

    public IconsInit(int x, int y) {
        super(x, y);
        // Grid cells become pixel offsets; for example, column 1 row 0 gives iconX 16 and iconY 0.
        iconX = x * 16;
        iconY = y * 16;
    }

    private static IconsInit next() {
        return new IconsInit(++x, y);
    }

    private static IconsInit newRow() {
        x = 0;
        return new IconsInit(0, ++y);
    }

    public void bind() {
        RenderSystem.setShaderTexture(0,ICON_ATLAS);
    }

    public void render(GuiGraphics guiGraphics, int x, int y) {
        bind();
        guiGraphics.m_280398_(ICON_ATLAS, x, y,0,iconX, iconY, 16, 16, ICON_ATLAS_SIZE, ICON_ATLAS_SIZE);
    }

    /**
     * Draws the icon on the z=0 unit square from (0,0,0) to (1,1,0), tinted by color at full
     * alpha, so the caller's pose must scale and place it.
     */
    public void render(GuiGraphics guiGraphics, MultiBufferSource buffer, int color) {
        VertexConsumer builder = buffer.m_6299_(RenderType.m_110497_(ICON_ATLAS));
        Color rgb = new Color(color);
        final int light = 0xf000f0;

        Vec3 vec1 = new Vec3(0, 0, 0);
        Vec3 vec2 = new Vec3(0, 1, 0);
        Vec3 vec3 = new Vec3(1, 1, 0);
        Vec3 vec4 = new Vec3(1, 0, 0);

        // For iconX 16 this gives u1 = 16/256 = 0.0625 and u2 = 32/256 = 0.125.
        float u1 = (float) iconX / ICON_ATLAS_SIZE;
        float u2 = ((float) iconX + 16) / ICON_ATLAS_SIZE;
        float v1 = (float) iconY / ICON_ATLAS_SIZE;
        float v2 = ((float) iconY + 16) / ICON_ATLAS_SIZE;

        vertex(builder, guiGraphics.m_280168_(), vec1, rgb, u1, v1, light);
        vertex(builder, guiGraphics.m_280168_(), vec2, rgb, u1, v2, light);
        vertex(builder, guiGraphics.m_280168_(), vec3, rgb, u2, v2, light);
        vertex(builder, guiGraphics.m_280168_(), vec4, rgb, u2, v1, light);
    }

    private void vertex(VertexConsumer builder, PoseStack poseStack, Vec3 vec, Color rgb, float u, float v, int light) {
        builder.m_252986_(poseStack.m_85850_().m_252922_(), (float)vec.f_82479_, (float)vec.f_82480_, (float)vec.f_82481_)
                .m_6122_(rgb.getRed(),rgb.getGreen(),rgb.getBlue(), 255)
                .m_7421_(u,v)
                .m_85969_(light)
                .m_5752_();
    }

    public DelegatedStencilElement asStencil() {
        return new DelegatedStencilElement().withStencilRenderer((ms, w, h, alpha) -> this.render(ms, 0, 0))
                .withBounds(16, 16);
    }

    /**
     * Resulting cells are I_SEARCH_DOWN at column 0 row 0, I_SEARCH_UP at column 1 row 0, and
     * I_FAVORITE at column 0 row 1.
     */
    public static final IconsInit
        I_SEARCH_DOWN = newRow(),
        I_SEARCH_UP = next(),
        I_FAVORITE = newRow();
}
