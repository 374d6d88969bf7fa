/*
 * Defines and draws the same static part tree as the other grid model, with the arm side built as
 * its mirror image. createBodyLayer describes the boxes and the 128x128 texture layout. The
 * constructor keeps only the all_grid branch of the part tree built from that layer. Both draw
 * methods send that branch and its children to a vertex consumer; the four-argument method wraps
 * the call in a temporary shift and scale. The pose hook is empty, so the parts never move.
 */
package willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class CatenaryGridA2<T extends Entity> extends EntityModel<T> {
    /**
     * Root of everything drawn here; drawing it draws every descendant.
     */
    private final ModelPart all_grid;
    /**
     * Public so other code can name this layer; it differs from the other grid model only in its
     * texture path.
     */
    public static final ModelLayerLocation CATENARY_GRID_MAIN_2 = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/catenary_grid_main_2.png"), "main");

    /**
     * root must contain a child named all_grid, which the mesh from createBodyLayer provides.
     */
    public CatenaryGridA2(ModelPart root) {
        this.all_grid = root.m_171324_("all_grid");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // all_grid at (-8, 16, 8) plus grid at (8, 8, -8) places grid's boxes relative to (0, 24,
        // 0).
        PartDefinition all_grid = partdefinition.m_171599_("all_grid", CubeListBuilder.m_171558_(), PartPose.m_171419_(-8.0F, 16.0F, 8.0F));

        PartDefinition grid = all_grid.m_171599_("grid", CubeListBuilder.m_171558_(), PartPose.m_171419_(8.0F, 8.0F, -8.0F));

        // Holds the boxes that need no rotation; zero-depth boxes are flat panels. Two boxes in
        // this list are reflections about x = 0.5 of their counterparts in the other grid model:
        // the panel that spans -10.7 to -8.65 there spans 8.65 to 11.7 here.
        PartDefinition poles = grid.m_171599_("poles", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-24.0F, -15.0F, 7.0F, 31.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(66, 19).m_171488_(1.9F, -15.0F, 8.0F, 1.2F, 3.55F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 28).m_171488_(-22.1F, -15.0F, 8.0F, 1.2F, 3.55F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(59, 19).m_171480_().m_171488_(9.65F, -2.5F, 8.0F, 2.05F, 3.05F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(37, 20).m_171488_(-19.4F, -5.0F, 8.0F, 1.2F, 2.55F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 4).m_171488_(-14.85F, -3.5F, 7.6F, 7.4F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(0, 4).m_171488_(4.15F, -3.5F, 7.6F, 11.4F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(66, 9).m_171488_(2.55F, -3.5F, 7.6F, 1.6F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(35, 12).m_171488_(-2.45F, -3.5F, 7.6F, 5.0F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(70, 12).m_171488_(-3.45F, -3.5F, 7.6F, 1.0F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(75, 9).m_171488_(-4.45F, -3.5F, 7.6F, 1.0F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(67, 4).m_171488_(-7.45F, -3.5F, 7.6F, 3.0F, 1.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(0, 55).m_171488_(7.0F, -15.5F, 6.5F, 1.7F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 42).m_171488_(-25.0F, -15.3F, 6.7F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
                .m_171514_(44, 20).m_171480_().m_171488_(9.5F, -3.7F, 7.3F, 1.7F, 2.0F, 1.4F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 34).m_171488_(-32.0F, -15.3F, 6.7F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
                .m_171514_(0, 66).m_171488_(-32.0F, 0.7F, 6.7F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Mirror of the other model's arm: the pivot moves from x 3 to x -2 (3 + -2 = 1, so they
        // are symmetric about 0.5), the tilt flips to +0.5236 radians (about 30 degrees), and the
        // box runs from -8.95 to 0.15 instead of -0.15 to 8.95.
        PartDefinition hand_pole_r1 = poles.m_171599_("hand_pole_r1", CubeListBuilder.m_171558_().m_171514_(55, 18).m_171480_().m_171488_(-8.95F, 2.0F, 0.0F, 9.1F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.0F, -0.25F, 8.0F, 0.0F, 0.0F, 0.5236F));

        PartDefinition silde_pole_head_r1 = poles.m_171599_("silde_pole_head_r1", CubeListBuilder.m_171558_().m_171514_(15, 65).m_171488_(0.15F, -1.05F, -1.3F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-24.15F, -1.0F, 8.0F, 0.0F, 0.0F, -0.3927F));

        // Reflected in the same way: pivot x 6.3622 against -5.3622 (they sum to 1), tilt +0.2182
        // becomes -0.2182, and the box start moves so its far end stays at the pivot side.
        PartDefinition shouder_pole_r1 = poles.m_171599_("shouder_pole_r1", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171480_().m_171488_(-10.525F, -1.3F, -0.35F, 14.55F, 1.1F, 0.7F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(6.3622F, 0.5545F, 8.0F, 0.0F, 0.0F, -0.2182F));

        // This part is not mirrored, so it matches the other model. Its row at y 5.25 chains from
        // -13.85 through -10.85, -3.85, 1.15, 2.15 and 4.15 to 14.15.
        PartDefinition shouder_pole_r2 = poles.m_171599_("shouder_pole_r2", CubeListBuilder.m_171558_().m_171514_(17, 26).m_171488_(-9.05F, -3.55F, -0.45F, 1.1F, 8.05F, 0.9F, new CubeDeformation(0.0F))
                .m_171514_(11, 48).m_171488_(2.15F, 5.25F, -0.75F, 2.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(11, 48).m_171488_(-3.85F, 5.25F, -0.75F, 5.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(11, 41).m_171488_(1.15F, 5.25F, -0.75F, 1.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(11, 41).m_171488_(4.15F, 5.25F, -0.75F, 10.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(11, 37).m_171488_(-13.85F, 5.25F, -0.75F, 3.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(11, 41).m_171488_(-10.85F, 5.25F, -0.75F, 7.0F, 1.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.5F, -12.0F, 8.0F, 0.0F, 0.0F, -0.3927F));

        PartDefinition upper_pole_r1 = poles.m_171599_("upper_pole_r1", CubeListBuilder.m_171558_().m_171514_(13, 21).m_171488_(-0.6F, -1.275F, 0.0F, 1.2F, 2.55F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.8F, -3.525F, 8.0F, 0.0F, 0.0F, -0.3927F));

        // An empty group with a zero pose that holds one tilted child.
        PartDefinition grid_line = grid.m_171599_("grid_line", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition shouder_line_r1 = grid_line.m_171599_("shouder_line_r1", CubeListBuilder.m_171558_().m_171514_(58, 28).m_171488_(-7.225F, -7.375F, 0.1F, 0.75F, 9.05F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(10.7837F, -7.015F, 7.875F, 0.0F, 0.0F, -0.3927F));

        PartDefinition insulator2 = grid.m_171599_("insulator2", CubeListBuilder.m_171558_().m_171514_(20, 13).m_171488_(-31.0F, -14.5F, 7.5F, 6.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 17).m_171488_(-31.0F, -15.0815F, 7.0004F, 6.5F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // An empty group; the child below carries the -0.3927 radian tilt.
        PartDefinition insulator = grid.m_171599_("insulator", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition porcelain_bottle_r1 = insulator.m_171599_("porcelain_bottle_r1", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-4.25F, 0.7093F, -0.9998F, 8.5F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 17).m_171488_(-4.0F, 1.2907F, -0.5002F, 7.75F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-27.75F, -1.0407F, 8.0002F, 0.0F, 0.0F, -0.3927F));
        // The texture size every offset above is measured against.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }


    /**
     * Kept empty: the entity and motion arguments do not affect any part.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws the whole tree with the caller's colour and alpha; children inherit their parent's
        // pose.
        all_grid.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    // Shifts and enlarges the model for drawing, then restores the pose.
    public void renderToBuffer(PoseStack poseStack, VertexConsumer builder, int packedLight, int packedOverlay) {
        // Shifts before scaling, so the shift is not multiplied by 1.3.
        poseStack.m_85837_(0.6, -0.625, -0.15);
        poseStack.m_85841_(1.3f, 1.3f, 1.3f);
        // Draws the whole tree without colour arguments.
        all_grid.m_104301_(poseStack, builder, packedLight, packedOverlay);
        // The inverse of the 1.3 scale (1.3 × 0.7692308 ≈ 1).
        poseStack.m_85841_(0.7692308f, 0.7692308f, 0.7692308f);
        // Undone in reverse order. Shifting back before unscaling would move the origin 0.78
        // instead of 0.6, leaving it 0.18 off.
        poseStack.m_85837_(-0.6, 0.625, 0.15);
    }
}
