/*
 * Builds and draws a static model whose single top-level part, all_grid, holds every other part,
 * so one call renders the whole tree. createBodyLayer nests three groups under all_grid: a post
 * group (bone with cube_r1 to cube_r5), a rotated upper group holding two forks and three pulleys,
 * and porcelain2. The constructor keeps only all_grid from the baked root. As in Weight, the
 * four-argument renderToBuffer wraps the drawing in an offset and a scale and then reverses both,
 * but here the scale of 1.3 is uniform.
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

public class WeightOnTheGround<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs this resource location with the layer name "main" to form the key that identifies this
	 * model's layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/weight_on_the_ground.png"), "main");
	private final ModelPart all_grid;

	/**
	 * Only all_grid has to exist under this name in the baked root. Deeper parts are reached
	 * through it, so renaming a child needs no change here.
	 */
	public WeightOnTheGround(ModelPart root) {
		this.all_grid = root.m_171324_("all_grid");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// all_grid has an empty box list and only a 24-unit offset. It carries that offset to
		// every child, so changing its pose moves the whole model.
		PartDefinition all_grid = partdefinition.m_171599_("all_grid", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// bone is shifted a further (8, 0, 4), so its boxes sit at all_grid's (0, 24, 0) plus (8,
		// 0, 4) plus their own coordinates. The children below add their own poses on top of that.
		PartDefinition bone = all_grid.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(26, 33).m_171488_(-21.5F, -18.0F, 8.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(8.0F, 0.0F, 4.0F));

		PartDefinition cube_r1 = bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(26, 33).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.5F, -16.0F, 8.0F, 0.0F, 1.5708F, 0.0F));

		// cube_r2 uses the same three boxes and texture regions as cube_r4 in Weight; only its
		// pivot height differs, -15 here against 3 there.
		PartDefinition cube_r2 = bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-1.75F, 1.0F, -1.75F, 3.5F, 13.0F, 3.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 19).m_171488_(-2.0F, 14.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 21).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.5F, -15.0F, 8.0F, 0.0F, 0.7854F, 0.0F));

		// cube_r3, cube_r4 and cube_r5 all pivot around (-12.25, about -20, 0) and differ in their
		// Y turn: 1.0036 rad (about 57.5°), 0.5672 rad (32.5°) and 1.3526 rad (77.5°). cube_r3
		// also turns 3.1416 rad (π) about X and about Z.
		PartDefinition cube_r3 = bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(26, 33).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.25F, -20.0F, 0.0F, -3.1416F, 1.0036F, 3.1416F));

		PartDefinition cube_r4 = bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(26, 33).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.25F, -20.0F, 0.0F, 0.0F, 0.5672F, 0.0F));

		PartDefinition cube_r5 = bone.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(1, 0).m_171488_(-1.75F, 1.0F, -1.75F, 3.5F, 17.0F, 3.5F, new CubeDeformation(0.0F))
		.m_171514_(12, 23).m_171488_(-2.0F, 18.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 17).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.25F, -19.0F, 0.0F, 0.0F, 1.3526F, 0.0F));

		// upper has no boxes of its own. Its pose turns 1.5708 rad (90°) about X and 0.5236 rad
		// (30°) about Y, and every fork and pulley below is placed in that rotated frame.
		PartDefinition upper = all_grid.m_171599_("upper", CubeListBuilder.m_171558_(), PartPose.m_171423_(-11.5833F, -1.0F, 3.0F, 1.5708F, 0.5236F, 0.0F));

		// fork4 has two 0.2-thick plates, one at z 0.8 to 1.0 and one at z -1.0 to -0.8. At x
		// 4.3167 they are joined by a block 1.6 deep that spans exactly the gap from -0.8 to 0.8.
		// The whole fork is turned π about X and 1.8021 rad about Z.
		PartDefinition fork4 = upper.m_171599_("fork4", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(4.3167F, -0.5F, -0.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(24, 25).m_171488_(-0.1833F, -0.5F, 0.8F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(24, 24).m_171488_(-0.1833F, -0.5F, -1.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5667F, 0.0F, 0.0F, 3.1416F, 0.0F, 1.8021F));

		// fork3 has the same three-box shape, but without rotation. Its boxes lie near z -8 and
		// its pose adds 8 on z, so for example -8.8 + 8 = -0.8, which puts it around z 0 inside
		// upper like fork4.
		PartDefinition fork3 = upper.m_171599_("fork3", CubeListBuilder.m_171558_().m_171514_(54, 32).m_171488_(5.0F, -0.5F, -8.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(43, 20).m_171488_(0.5F, -0.5F, -7.2F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(43, 19).m_171488_(0.5F, -0.5F, -9.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.5833F, 0.0F, 8.0F));

		// Each pulley is a centre box with rims above and below. Two children turned ±1.5708 rad
		// about Z repeat one rim at each side, giving rims on four sides. pully5 has a 2-unit
		// centre, while pully3 and pully4 have a 3-unit one.
		PartDefinition pully5 = upper.m_171599_("pully5", CubeListBuilder.m_171558_().m_171514_(26, 50).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(27, 47).m_171488_(-1.0F, -1.5F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 47).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.7385F, 4.0F, 0.0F, 0.0F, 0.0F, -1.789F));

		// Besides a rim, this first child holds a 0.5 by 0.5 by 2.5 box through the centre. At 2.5
		// it is longer on z than the 1.5-deep rims. cube_r8 and cube_r10 repeat the same pattern.
		PartDefinition cube_r6 = pully5.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(32, 50).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(27, 47).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r7 = pully5.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(27, 47).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// pully4 and pully3 share the same boxes and texture regions. Only their offsets and Z
		// turns differ: 0.1745 rad (about 10°) against -0.7854 rad (-45°).
		PartDefinition pully4 = upper.m_171599_("pully4", CubeListBuilder.m_171558_().m_171514_(39, 53).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.3545F, 0.0359F, 0.0F, 0.0F, 0.0F, 0.1745F));

		PartDefinition cube_r8 = pully4.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(48, 50).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r9 = pully4.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition pully3 = upper.m_171599_("pully3", CubeListBuilder.m_171558_().m_171514_(39, 53).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5833F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r10 = pully3.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(48, 50).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r11 = pully3.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(39, 51).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// porcelain2 hangs directly from all_grid, not from upper, so upper's rotations do not
		// reach it. Its 6.5-long body spans x -3.3167 to 3.1833, with a 2.6-square cap 1.7 wide at
		// each end. The whole part is turned -2.0071 rad (about -115°) about Y.
		PartDefinition porcelain2 = all_grid.m_171599_("porcelain2", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(2.6833F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(0, 51).m_171488_(-3.3167F, -1.0543F, -0.9998F, 6.5F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 57).m_171488_(-4.3167F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.6833F, -1.0272F, 11.0001F, 0.0F, -2.0071F, 0.0F));
		// The two 64s are the texture width and height that every integer pair above indexes into.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the model always renders in its built pose whatever the entity or motion
	 * arguments are.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Renders only all_grid. upper, porcelain2 and all deeper parts are drawn through it with the
	 * same light, overlay and colour values.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		all_grid.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * The scale here is a uniform 1.3 on all three axes, unlike the 1 kept on Y in Weight, and the
	 * Y shift is -0.625 instead of -0.18.
	 */
	public void renderToBuffer(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay) {
		pPoseStack.m_85837_(0.6, -0.625, -0.15);
		pPoseStack.m_85841_(1.3f, 1.3f, 1.3f);
		all_grid.m_104301_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay);
		// 0.76923076923 is about 1/1.3. Scaling back before the reverse shift undoes the two steps
		// in opposite order, so the caller's stack is handed back as it entered.
		pPoseStack.m_85841_(0.76923076923f, 0.76923076923f, 0.76923076923f);
		pPoseStack.m_85837_(-0.6, 0.625, 0.15);
	}
}
