/*
 * Builds a layer holding one cube under a child named "main", and draws that cube. Each subclass
 * supplies a layer location and a createBodyLayer that calls cube with its own sizes, then relies
 * on the constructor and render methods here.
 */
package willow.train.kuayue.tile_entity.tile_entity_models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/**
 * Placeholder for missing art: a model of one plain cube with a blank texture.
 */
public class PlaceholderModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart main;

    public PlaceholderModel(ModelPart root) {
        // The name must match the "main" part that cube adds; a ModelPart built from any other
        // layer lacks it.
        this.main = root.m_171324_("main");
    }

    /**
     * A layer of one cube from (x, y, z) of the given size, in pixels.
     */
    public static LayerDefinition cube(float x, float y, float z, float width, float height, float depth) {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Sixteen pixels make a block, so cube(-8, -8, -8, 16, 16, 16) fills one block centered on
        // the origin.
        meshdefinition.m_171576_().m_171599_("main", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(x, y, z, width, height, depth, new CubeDeformation(0.0F)), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Unlike m_7695_ this takes no colour; InsulatorA and InsulatorB draw through this method.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer builder, int packedLight, int packedOverlay) {
        main.m_104301_(poseStack, builder, packedLight, packedOverlay);
    }
}
