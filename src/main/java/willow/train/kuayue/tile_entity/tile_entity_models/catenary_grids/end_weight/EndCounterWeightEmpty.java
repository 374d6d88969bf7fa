/*
 * Builds and draws a fixed block model of a taller end counterweight frame: an 18-high post with
 * two brackets, two pairs of slanted bars, and a lower and an upper group of pulleys, all under
 * one root part named all_grid. createBodyLayer describes the tree. The constructor keeps only
 * all_grid from the built root, and both render methods draw that subtree. Several named parts
 * carry no boxes, so those slots in the tree draw nothing. The shape never changes, and
 * renderToBuffer wraps the draw in an offset and scale that it undoes afterwards.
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

public class EndCounterWeightEmpty<T extends Entity> extends EntityModel<T> {

	/**
	 * Layer key for this model; its path string differs from the small counterweight's, so the two
	 * keys differ.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/counter_weight_2.png"), "main");
	/**
	 * Set once in the constructor; every draw starts from this part.
	 */
	private final ModelPart all_grid;

	public EndCounterWeightEmpty(ModelPart root) {
		// Must match the "all_grid" name in createBodyLayer; changing one string without the other
		// breaks the link.
		this.all_grid = root.m_171324_("all_grid");
	}

	/**
	 * Parts nest under all_grid in two branches, beneath and upper, each offset by (-1, 0, 8), and
	 * every child inherits its parent's placement.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The post runs 18 high, from y -22 to -4, with brackets at y -20 and y -11. The root pose
		// (-8, 24, 8) moves them all, so the post top ends at y 2.
		PartDefinition all_grid = partdefinition.m_171599_("all_grid", CubeListBuilder.m_171558_()
				.m_171514_(0, 6).m_171488_(-25.0F, -22.0F, -1.5F, 1.0F, 18.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(8, 28).m_171488_(-24.0F, -20.0F, -1.25F, 1.0F, 4.0F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(0, 27).m_171488_(-24.0F, -11.0F, -1.25F, 1.0F, 4.0F, 2.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(-8.0F, 24.0F, 8.0F));

		PartDefinition cube_r1 = all_grid.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(0, 55).m_171488_(-18.5F, -0.5F, -1.9F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(0, 54).m_171488_(-18.5F, -0.5F, -0.1F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.5672F));

		// A shorter bar pair, 6.5 long, placed at y -16 to line up with the upper pulleys and
		// tilted by 0.48.
		PartDefinition cube_r2 = all_grid.m_171599_("cube_r2", CubeListBuilder.m_171558_()
				.m_171514_(24, 19).m_171488_(-5.975F, -0.5F, -1.9F, 6.5F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(26, 17).m_171488_(-5.975F, -0.5F, -0.1F, 6.5F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.025F, -16.0F, 0.9F, 0.0F, 0.0F, 0.48F));

		// Holds no boxes itself; it only positions its children, and of those only fork2 and
		// pully2 have boxes.
		PartDefinition beneath = all_grid.m_171599_("beneath", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 0.0F, 8.0F));

		// The same three boxes as the small model's fork2, but turned by 1.5708 instead of 0.2443.
		PartDefinition fork2 = beneath.m_171599_("fork2", CubeListBuilder.m_171558_()
				.m_171514_(32, 51).m_171488_(3.0F, -0.5F, -0.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
				.m_171514_(43, 55).m_171488_(-0.5F, -0.5F, 0.8F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(41, 9).m_171488_(-0.5F, -0.5F, -1.0F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, 1.5708F));

		// fork and line are empty parts at zero offset, so they draw nothing.
		PartDefinition fork = beneath.m_171599_("fork", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition line = beneath.m_171599_("line", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// A 3 by 3 disc with caps above and below; cube_r3 and cube_r4 add the cap turned by
		// +1.5708 and -1.5708 to close the ring.
		PartDefinition pully2 = beneath.m_171599_("pully2", CubeListBuilder.m_171558_()
				.m_171514_(23, 32).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(10, 37).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
				.m_171514_(22, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r3 = pully2.m_171599_("cube_r3", CubeListBuilder.m_171558_()
				.m_171514_(40, 40).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(32, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r4 = pully2.m_171599_("cube_r4", CubeListBuilder.m_171558_()
				.m_171514_(0, 37).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Same offset as beneath. Its children sit at y -16, which places them 16 units above the
		// lower pulleys.
		PartDefinition upper = all_grid.m_171599_("upper", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 0.0F, 8.0F));

		// Two bars at the same point as pully4, (-18, -16, -8), turned by 1.5839 so they run
		// beside that pulley.
		PartDefinition cube_r5 = upper.m_171599_("cube_r5", CubeListBuilder.m_171558_()
				.m_171514_(50, 3).m_171488_(-0.5F, -0.5F, -1.0F, 6.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
				.m_171514_(48, 27).m_171488_(-0.5F, -0.5F, 0.8F, 5.75F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.0F, -16.0F, -8.0F, 0.0F, 0.0F, 1.5839F));

		// A smaller pulley with a 2 by 2 disc. Its boxes start off-centre at 2.3941, and its
		// children repeat the offset 0.0354 on x and y in their poses.
		PartDefinition pully5 = upper.m_171599_("pully5", CubeListBuilder.m_171558_()
				.m_171514_(53, 35).m_171488_(2.3941F, 2.3941F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(40, 25).m_171488_(2.3941F, 1.8941F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
				.m_171514_(39, 32).m_171488_(2.3941F, 4.3941F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.05F, -16.0F, -8.0F, 0.0F, 0.0F, 0.7854F));

		PartDefinition cube_r6 = pully5.m_171599_("cube_r6", CubeListBuilder.m_171558_()
				.m_171514_(35, 39).m_171488_(3.1088F, -3.6088F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(0, 40).m_171488_(2.3588F, -2.3588F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0354F, 0.0354F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r7 = pully5.m_171599_("cube_r7", CubeListBuilder.m_171558_()
				.m_171514_(8, 40).m_171488_(-4.3588F, 4.3588F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0354F, 0.0354F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Same three-box pulley as the lower ones, placed at (-18, -16, -8) with the -0.7854 turn.
		PartDefinition pully4 = upper.m_171599_("pully4", CubeListBuilder.m_171558_()
				.m_171514_(16, 29).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(14, 34).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
				.m_171514_(33, 10).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.0F, -16.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r8 = pully4.m_171599_("cube_r8", CubeListBuilder.m_171558_()
				.m_171514_(13, 40).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
				.m_171514_(31, 33).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r9 = pully4.m_171599_("cube_r9", CubeListBuilder.m_171558_()
				.m_171514_(0, 34).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// pully3, line2 and porcelain2 have positions but no boxes, so they draw nothing.
		PartDefinition pully3 = upper.m_171599_("pully3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-2.0F, -16.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition line2 = upper.m_171599_("line2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, -16.0F, 0.0F));

		PartDefinition porcelain2 = upper.m_171599_("porcelain2", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.3167F, -16.0272F, -7.9999F));
		// Every texture offset used above stays below 64, within the 64 by 64 size given here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so the entity never affects the pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {

	}

	/**
	 * Draws all_grid with the given colour and alpha, without the offset and scale that
	 * renderToBuffer applies.
	 */
	@Override
	public void m_7695_(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay, float pRed, float pGreen, float pBlue, float pAlpha) {
		all_grid.m_104306_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pRed, pGreen, pBlue, pAlpha);
	}

	/**
	 * Offsets by (0.6, -0.625, -0.15) and enlarges by 1.3 before drawing, the same placement as
	 * the small counterweight, so the two models line up in the block.
	 */
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
		poseStack.m_85837_(0.6, -0.625, -0.15);
		poseStack.m_85841_(1.3f, 1.3f, 1.3f);
		all_grid.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		// Reversing the steps in the opposite order returns the pose stack to its incoming state,
		// so any later drawing is not shifted or scaled.
		poseStack.m_85841_(1 / 1.3f, 1 / 1.3f, 1 / 1.3f);
		poseStack.m_85837_(-0.6, 0.625, 0.15);
	}
}
