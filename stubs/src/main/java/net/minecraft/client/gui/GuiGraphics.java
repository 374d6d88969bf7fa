// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
// It records the text and images drawn, with their positions on screen (after the pose).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector4f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<Text> texts = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();
    public final List<DrawnItem> items = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public record Text(String text, float x, float y, int color, boolean shadow) {
    }

    public record Blit(ResourceLocation texture, float x0, float y0, float x1, float y1,
                       float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public record DrawnItem(ItemStack stack, float x, float y) {
    }

    public record Fill(float x0, float y0, float x1, float y1, int color) {
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v,
                          int width, int height, int textureWidth, int textureHeight) {
        // blitOffset is ignored here; Minecraft uses it as the depth of the quad.
        Vector4f from = screen(x, y), to = screen(x + width, y + height);
        blits.add(new Blit(texture, from.x, from.y, to.x, to.y, u, v, width, height, textureWidth, textureHeight));
    }

    public void m_280509_(int x0, int y0, int x1, int y1, int color) {
        // Corners are recorded as given; Minecraft swaps them so the first corner is the smaller.
        Vector4f from = screen(x0, y0), to = screen(x1, y1);
        fills.add(new Fill(from.x, from.y, to.x, to.y, color));
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Vector4f at = screen(x, y);
        texts.add(new Text(text, at.x, at.y, color, dropShadow));
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            Vector4f at = screen(x, y);
            items.add(new DrawnItem(stack, at.x, at.y));
        }
    }

    private Vector4f screen(float x, float y) {
        return pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0.0F, 1.0F));
    }
}
