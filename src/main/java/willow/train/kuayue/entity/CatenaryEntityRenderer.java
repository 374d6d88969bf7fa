/*
 * For each wire entity, m_7392_ turns the absolute start and end into offsets from the entity's
 * position. It emits them as two vertices into one RenderType.m_110504_ buffer, using the pose's
 * current matrix. m_5478_ returns TEXTURE for every entity.
 */
package willow.train.kuayue.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.Main;

/**
 * Draws a wire entity as a line from its start to its end.
 */
public class CatenaryEntityRenderer<T extends CatenaryBaseEntity> extends EntityRenderer<T> {
    public static final ResourceLocation TEXTURE = Main.asResource("textures/entity/catenary.png");

    public CatenaryEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffer, int light) {
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());
        // The pose stands at the entity, which hangs midway between the two ports.
        Vec3 from = entity.start.m_82546_(entity.m_20182_());
        // With start (10, 65, 0) and end (14, 65, 0) the entity sits at (12, 65, 0), so the
        // vertices go at (-2, 0, 0) and (2, 0, 0).
        Vec3 to = entity.end.m_82546_(entity.m_20182_());
        // Only two vertices are emitted, so the wire is drawn straight between its ends, with no
        // points in between.
        consumer.m_252986_(pose.m_85850_().m_252922_(), (float) from.f_82479_, (float) from.f_82480_, (float) from.f_82481_).m_6122_(0, 0, 0, 255).m_5752_();
        consumer.m_252986_(pose.m_85850_().m_252922_(), (float) to.f_82479_, (float) to.f_82480_, (float) to.f_82481_).m_6122_(0, 0, 0, 255).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return TEXTURE;
    }
}
