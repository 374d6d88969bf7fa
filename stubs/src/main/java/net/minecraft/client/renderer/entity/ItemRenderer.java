// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    /**
     * The stack is ignored and every vertex is drawn white here; the host tints each quad that has
     * a tint index with the item's colour.
     */
    public void m_115162_(PoseStack poseStack, VertexConsumer consumer, List<BakedQuad> quads, ItemStack stack,
                          int light, int overlay) {
        PoseStack.Pose pose = poseStack.m_85850_();
        for (BakedQuad quad : quads) {
            int[] data = quad.getVertices();
            for (int i = 0; i + 8 <= data.length; i += 8) {
                int normal = data[i + 7];
                consumer.m_252986_(pose.m_252922_(), Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]),
                                Float.intBitsToFloat(data[i + 2]))
                        .m_6122_(255, 255, 255, 255)
                        .m_7421_(Float.intBitsToFloat(data[i + 4]), Float.intBitsToFloat(data[i + 5]))
                        .m_86008_(overlay)
                        .m_85969_(light);
                consumer.m_252939_(pose.m_252943_(), (byte) normal / 127.0F, (byte) (normal >> 8) / 127.0F,
                        (byte) (normal >> 16) / 127.0F);
                consumer.m_5752_();
            }
        }
    }
}
