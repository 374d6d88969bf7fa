/*
 * Builds and draws a fixed block model of a small end counterweight: a post with a bracket, a pair
 * of slanted bars, and a lower group of forks, a line, two pulleys and an insulator, all hung
 * under one root part named all_grid. createBodyLayer describes the part tree. The constructor
 * receives the built root and keeps only all_grid, so every later draw walks that subtree. No
 * per-entity animation is applied, so the shape never changes, and renderToBuffer pushes an offset
 * and scale, draws all_grid, then undoes both.
 */
package willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight;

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

public class CatenaryEndCounterweightSmall<T extends Entity> extends EntityModel<T>{

	/**
	 * Layer key for this model, built from the path string together with the layer name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/counter_weight_3.png"), "main");
	/**
	 * Root of everything drawn; it is set once in the constructor and never reassigned.
	 */
	private final ModelPart all_grid;

	public CatenaryEndCounterweightSmall(ModelPart root) {
		// The "all_grid" string must match the name given to the top part in createBodyLayer,
		// because these two strings are the only link between the definition and this field.
		this.all_grid = root.m_171324_("all_grid");
	}

	/**
	 * Every part below is created relative to its parent, so moving a parent's pose moves its
	 * whole subtree.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The post and a short bracket beside it. The root pose shifts the whole model by (-8, 24,
		// 8), so a box corner at x = -25 lands at x = -33 before the render-time offset and scale.
		PartDefinition all_grid = partdefinition.m_171599_("all_grid", CubeListBuilder.m_171558_()
				.m_171514_(0, 6).m_171488_(-25.0F, -14.0F, -1.5F, 1.0F, 10.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 27).m_171488_(-24.0F, -11.0F, -1.25F, 1.0F, 4.0F, 2.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(-8.0F, 24.0F, 8.0F));

		// Two parallel bars, each 19 long and 0.2 thick, one at z -1.9 and one at z -0.1, tilted
		// together by the 0.5672 value in the pose.
		PartDefinition cube_r1 = all_grid.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(0, 55).m_171488_(-18.5F, -0.5F, -1.9F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(0, 54).m_171488_(-18.5F, -0.5F, -0.1F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.5672F));

		// Lower assembly: its own two small boxes and all of the child parts below are offset by
		// (-1, 0, 8) from all_grid.
		PartDefinition beneath = all_grid.m_171599_("beneath", CubeListBuilder.m_171558_()
				.m_171514_(24, 10).m_171488_(6.0F, -0.5F, -8.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(53, 40).m_171488_(15.0F, -0.5F, -8.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 0.0F, 8.0F));

		// The pose (-8, 0, -8) added to beneath's (-1, 0, 8) puts this fork's origin at x -9, z 0
		// relative to all_grid, tilted by 0.2443.
		PartDefinition fork2 = beneath.m_171599_("fork2", CubeListBuilder.m_171558_()
				.m_171514_(32, 51).m_171488_(3.0F, -0.5F, -0.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
				.m_171514_(43, 55).m_171488_(-0.5F, -0.5F, 0.8F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(41, 9).m_171488_(-0.5F, -0.5F, -1.0F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, 0.2443F));

		PartDefinition fork = beneath.m_171599_("fork", CubeListBuilder.m_171558_()
				.m_171514_(29, 42).m_171488_(5.0F, -0.5F, -8.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
				.m_171514_(50, 23).m_171488_(0.5F, -0.5F, -7.2F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(37, 2).m_171488_(0.5F, -0.5F, -9.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The line is one long bar plus short segments; each cube_rN child sits at a different
		// point with its own tilt, for example cube_r2 at x 4 with 2.3562 and cube_r6 at x -10.5
		// with -1.5708.
		PartDefinition line = beneath.m_171599_("line", CubeListBuilder.m_171558_()
				.m_171514_(8, 8).m_171488_(-8.25F, -2.75F, -8.45F, 9.5F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r2 = line.m_171599_("cube_r2", CubeListBuilder.m_171558_()
				.m_171514_(49, 44).m_171488_(0.1024F, -0.026F, -0.45F, 3.7F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 0.0F, -8.0F, 0.0F, 0.0F, 2.3562F));

		PartDefinition cube_r3 = line.m_171599_("cube_r3", CubeListBuilder.m_171558_()
				.m_171514_(50, 21).m_171488_(-0.35F, -0.375F, -0.45F, 3.75F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, -2.25F, -8.0F, 0.0F, 0.0F, 0.7418F));

		PartDefinition cube_r4 = line.m_171599_("cube_r4", CubeListBuilder.m_171558_()
				.m_171514_(8, 20).m_171488_(-5.575F, -0.575F, -0.45F, 5.75F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 2.25F, -8.0F, 0.0F, 0.0F, 0.2182F));

		PartDefinition cube_r5 = line.m_171599_("cube_r5", CubeListBuilder.m_171558_()
				.m_171514_(23, 50).m_171488_(-3.15F, -0.35F, -0.45F, 3.5F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.25F, -2.25F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r6 = line.m_171599_("cube_r6", CubeListBuilder.m_171558_()
				.m_171514_(0, 6).m_171488_(-2.25F, -0.25F, -0.45F, 0.25F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.5F, -2.25F, -8.0F, 0.0F, 0.0F, -1.5708F));

		// A pulley made of a 3 by 3 disc with caps above and below it; cube_r7 and cube_r8 add the
		// same cap turned by +1.5708 and -1.5708, so four caps surround the disc.
		PartDefinition pully2 = beneath.m_171599_("pully2", CubeListBuilder.m_171558_()
				.m_171514_(23, 32).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(10, 37).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
				.m_171514_(22, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r7 = pully2.m_171599_("cube_r7", CubeListBuilder.m_171558_()
				.m_171514_(40, 40).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(32, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r8 = pully2.m_171599_("cube_r8", CubeListBuilder.m_171558_()
				.m_171514_(0, 37).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Same shape as pully2, placed at x 1 instead of x -8 on the same axis.
		PartDefinition pully = beneath.m_171599_("pully", CubeListBuilder.m_171558_()
				.m_171514_(32, 24).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(28, 39).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
				.m_171514_(18, 39).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r9 = pully.m_171599_("cube_r9", CubeListBuilder.m_171558_()
				.m_171514_(18, 42).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(39, 6).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r10 = pully.m_171599_("cube_r10", CubeListBuilder.m_171558_()
				.m_171514_(39, 22).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Three boxes along x: two end pieces 1.7 wide at -4.3167 and 2.6833 on either side of a
		// middle piece 6.5 long. The 11.3167 in the pose shifts the group along x.
		PartDefinition porcelain = beneath.m_171599_("porcelain", CubeListBuilder.m_171558_()
						.m_171514_(25, 26).m_171488_(2.6833F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
						.m_171514_(8, 14).m_171488_(-3.3167F, -1.0543F, -0.9998F, 6.5F, 2.0F, 2.0F, new CubeDeformation(0.0F))
						.m_171514_(26, 10).m_171488_(-4.3167F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(11.3167F, -0.0272F, -7.9999F));
		// The texture offsets given before each box, such as (0, 55), must fall inside the 64 by
		// 64 size passed here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so nothing about the entity changes the parts; they keep the poses set in
	 * createBodyLayer.
	 */
	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {

	}

	/**
	 * Passes the colour and alpha unchanged to all_grid, without the extra offset and scale that
	 * renderToBuffer adds.
	 */
	@Override
	public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
		all_grid.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
	}

	/**
	 * Overload without colour arguments: it offsets by (0.6, -0.625, -0.15), enlarges by 1.3,
	 * draws, then undoes both steps.
	 */
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
		poseStack.m_85837_(0.6, -0.625, -0.15);
		poseStack.m_85841_(1.3f, 1.3f, 1.3f);
		all_grid.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		// The undo runs in reverse order, reciprocal scale first and then the negated offset, so
		// the pose stack leaves as it came in. Swapping these two lines would leave an x shift of
		// 0.6 * (1 - 1.3) = -0.18.
		poseStack.m_85841_(1 / 1.3f, 1 / 1.3f, 1 / 1.3f);
		poseStack.m_85837_(-0.6, 0.625, 0.15);
	}
}
