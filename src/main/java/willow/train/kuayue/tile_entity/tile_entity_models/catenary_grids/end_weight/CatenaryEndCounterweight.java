/*
 * Builds and draws a fixed model: a tall post carrying a lower and an upper rig of pulleys, forked
 * brackets, three-box spool bodies and thin bar segments. createBodyLayer describes the whole part
 * tree once, with all_grid as the only top-level part. The constructor is given a root ModelPart
 * and keeps just that part. Both draw methods go through all_grid, so every nested part is drawn
 * with it. Nothing animates, because the pose override is empty.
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

/**
 * Generic over the entity type only to fit EntityModel; no method here reads the entity.
 */
public class CatenaryEndCounterweight<T extends Entity> extends EntityModel<T> {
    /**
     * Layer key pairing a kuayue-namespace path with the layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION =new ModelLayerLocation(new ResourceLocation("kuayue","textures/block/catenary/counter_weight.png"), "main");
	/**
	 * Root of every drawn part; drawing it draws all nested parts.
	 */
	private final ModelPart all_grid;

	/**
	 * The root passed in must contain a child named "all_grid", the one top-level name
	 * createBodyLayer defines.
	 */
	public CatenaryEndCounterweight(ModelPart root) {
		super();
		this.all_grid = root.m_171324_("all_grid");
	}

	/**
	 * Builds the tree bottom-up from all_grid: the post, two slanted bars, then the beneath and
	 * upper groups with their own children. Child poses are relative to the parent, so moving a
	 * parent moves its whole subtree.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The post is a 1x18x3 box spanning y -22 to -4 at x -25 to -24. Its two 1x4x2.5 blocks
		// start at x -24, flush against its face.
		PartDefinition all_grid = partdefinition.m_171599_("all_grid", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(-25.0F, -22.0F, -1.5F, 1.0F, 18.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(8, 28).m_171488_(-24.0F, -20.0F, -1.25F, 1.0F, 4.0F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(0, 27).m_171488_(-24.0F, -11.0F, -1.25F, 1.0F, 4.0F, 2.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(-8.0F, 24.0F, 8.0F));

		// Two 19-long plates 0.2 thick at local z -1.9 and -0.1. The 0.9 z offset puts them at
		// -1.0 and 0.8, inside the post's z range of -1.5 to 1.5.
		PartDefinition cube_r1 = all_grid.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 55).m_171488_(-18.5F, -0.5F, -1.9F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-18.5F, -0.5F, -0.1F, 19.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.5672F));

		PartDefinition cube_r2 = all_grid.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 19).m_171488_(-5.975F, -0.5F, -1.9F, 6.5F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(26, 17).m_171488_(-5.975F, -0.5F, -0.1F, 6.5F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.025F, -16.0F, 0.9F, 0.0F, 0.0F, 0.48F));

		// beneath and upper share the same (-1, 0, 8) offset; upper's children sit at y -16, so
		// the upper rig is 16 units above this one.
		PartDefinition beneath = all_grid.m_171599_("beneath", CubeListBuilder.m_171558_().m_171514_(24, 10).m_171488_(6.0F, -0.5F, -8.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 40).m_171488_(15.0F, -0.5F, -8.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 0.0F, 8.0F));

		// Plates at z -1.0 and 0.8, each 0.2 thick, leave a gap from -0.8 to 0.8 that the 1.6-deep
		// block fills exactly. The pivot at (-8, 0, -8) is the same point as pully2's, so the fork
		// holds that pulley.
		PartDefinition fork2 = beneath.m_171599_("fork2", CubeListBuilder.m_171558_().m_171514_(32, 51).m_171488_(3.0F, -0.5F, -0.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(43, 55).m_171488_(-0.5F, -0.5F, 0.8F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(41, 9).m_171488_(-0.5F, -0.5F, -1.0F, 4.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, 0.2443F));

		// Same clamp pattern shifted to z -9: plates at -9.0 to -8.8 and -7.2 to -7.0, joining
		// block -8.8 to -7.2. The block's x 5 to 6 meets beneath's 1x1x1 cube at x 6 to 7.
		PartDefinition fork = beneath.m_171599_("fork", CubeListBuilder.m_171558_().m_171514_(29, 42).m_171488_(5.0F, -0.5F, -8.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(50, 23).m_171488_(0.5F, -0.5F, -7.2F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(37, 2).m_171488_(0.5F, -0.5F, -9.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The bar runs x -8.25 to 1.25; the children below pivot at these two ends, or just past
		// them.
		PartDefinition line = beneath.m_171599_("line", CubeListBuilder.m_171558_().m_171514_(8, 8).m_171488_(-8.25F, -2.75F, -8.45F, 9.5F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition cube_r3 = line.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(49, 44).m_171488_(0.1024F, -0.026F, -0.45F, 3.7F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 0.0F, -8.0F, 0.0F, 0.0F, 2.3562F));

		PartDefinition cube_r4 = line.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(50, 21).m_171488_(-0.35F, -0.375F, -0.45F, 3.75F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, -2.25F, -8.0F, 0.0F, 0.0F, 0.7418F));

		PartDefinition cube_r5 = line.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(8, 20).m_171488_(-5.575F, -0.575F, -0.45F, 5.75F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 2.25F, -8.0F, 0.0F, 0.0F, 0.2182F));

		PartDefinition cube_r6 = line.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(23, 50).m_171488_(-3.15F, -0.35F, -0.45F, 3.5F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.25F, -2.25F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r7 = line.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(-2.25F, -0.25F, -0.45F, 0.25F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.5F, -2.25F, -8.0F, 0.0F, 0.0F, -1.5708F));

		// Each pulley is a plate with rim bars above and below; the two children turned +1.5708
		// and -1.5708 add the left and right rims. The -0.7854 turn tilts the four-sided frame a
		// quarter of a half-turn.
		PartDefinition pully2 = beneath.m_171599_("pully2", CubeListBuilder.m_171558_().m_171514_(23, 32).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(10, 37).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(22, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.0F, 0.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		// The 2.5-deep axle sticks out 0.75 past each face of the 1-deep plate.
		PartDefinition cube_r8 = pully2.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(32, 36).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r9 = pully2.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// Same shape as pully2, pivoted at x 1, which lies inside fork's x span of 0.5 to 5.5.
		PartDefinition pully = beneath.m_171599_("pully", CubeListBuilder.m_171558_().m_171514_(32, 24).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 39).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(18, 39).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 0.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r10 = pully.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(18, 42).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 6).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r11 = pully.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(39, 22).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// With the 11.3167 x offset, the left face lands at 11.3167 - 4.3167 = 7.0, touching the
		// cube at x 6 to 7. The right face lands at 11.3167 + 4.3833 = 15.7, inside the cube at x
		// 15 to 17.
		PartDefinition porcelain = beneath.m_171599_("porcelain", CubeListBuilder.m_171558_().m_171514_(25, 26).m_171488_(2.6833F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(8, 14).m_171488_(-3.3167F, -1.0543F, -0.9998F, 6.5F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 10).m_171488_(-4.3167F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)), PartPose.m_171419_(11.3167F, -0.0272F, -7.9999F));

		// The two thin plates at z -9 and -7.2 form a left-hand clamp around pully5 at x -13.25
		// and pully4 at x -18; both pulleys have plates spanning z -8.5 to -7.5.
		PartDefinition upper = all_grid.m_171599_("upper", CubeListBuilder.m_171558_().m_171514_(24, 21).m_171488_(11.75F, -16.5F, -8.5F, 5.25F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 27).m_171488_(-18.5F, -16.5F, -7.2F, 5.75F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(50, 3).m_171488_(-18.5F, -16.5F, -9.0F, 6.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 0.0F, 8.0F));

		// The 3.1416 turn about x flips the clamp over; the -2.9976 turn about z then tilts it.
		PartDefinition fork4 = upper.m_171599_("fork4", CubeListBuilder.m_171558_().m_171514_(39, 45).m_171488_(4.3167F, -0.5F, -0.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(52, 11).m_171488_(-0.1833F, -0.5F, 0.8F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(49, 29).m_171488_(-0.1833F, -0.5F, -1.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0167F, -16.0F, -8.0F, 3.1416F, 0.0F, -2.9976F));

		// Identical boxes to fork, moved by (-3, -16, 0), so its joining block spans x 2 to 3.
		PartDefinition fork3 = upper.m_171599_("fork3", CubeListBuilder.m_171558_().m_171514_(42, 19).m_171488_(5.0F, -0.5F, -8.8F, 1.0F, 1.0F, 1.6F, new CubeDeformation(0.0F))
		.m_171514_(52, 5).m_171488_(0.5F, -0.5F, -7.2F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F))
		.m_171514_(46, 32).m_171488_(0.5F, -0.5F, -9.0F, 5.0F, 1.0F, 0.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, -16.0F, 0.0F));

		// A smaller pulley: the plate is 2x2 instead of 3x3, with the rims pulled in to match.
		PartDefinition pully5 = upper.m_171599_("pully5", CubeListBuilder.m_171558_().m_171514_(53, 35).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 25).m_171488_(-1.0F, -1.5F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(39, 32).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-13.25F, -16.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r12 = pully5.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(35, 39).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(0, 40).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r13 = pully5.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(8, 40).m_171488_(-1.0F, 1.0F, -0.75F, 2.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition pully4 = upper.m_171599_("pully4", CubeListBuilder.m_171558_().m_171514_(16, 29).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(14, 34).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(33, 10).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-18.0F, -16.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r14 = pully4.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(13, 40).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(31, 33).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r15 = pully4.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition pully3 = upper.m_171599_("pully3", CubeListBuilder.m_171558_().m_171514_(31, 6).m_171488_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 13).m_171488_(-1.5F, -2.0F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F))
		.m_171514_(48, 16).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, -16.0F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r16 = pully3.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(40, 36).m_171488_(-0.25F, -0.25F, -1.25F, 0.5F, 0.5F, 2.5F, new CubeDeformation(0.0F))
		.m_171514_(35, 29).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r17 = pully3.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(37, 3).m_171488_(-1.5F, 1.5F, -0.75F, 3.0F, 0.5F, 1.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1.5708F));

		// The bar is 16.5 long, x -15.25 to 1.25, one level up and 3 units left of line.
		PartDefinition line2 = upper.m_171599_("line2", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-15.25F, -2.75F, -8.45F, 16.5F, 0.5F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, -16.0F, 0.0F));

		PartDefinition cube_r18 = line2.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(49, 25).m_171488_(0.1024F, -0.026F, -0.45F, 2.675F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.35F, -0.05F, -8.0F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r19 = line2.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(51, 8).m_171488_(0.1024F, -0.026F, -0.45F, 2.425F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.25F, -0.15F, -8.0F, 0.0F, 0.0F, 0.7854F));

		// cube_r20 and cube_r21 repeat the boxes and poses of cube_r3 and cube_r4, so both bars
		// end the same way.
		PartDefinition cube_r20 = line2.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(52, 19).m_171488_(0.1024F, -0.026F, -0.45F, 3.7F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.0F, 0.0F, -8.0F, 0.0F, 0.0F, 2.3562F));

		PartDefinition cube_r21 = line2.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(34, 15).m_171488_(-0.35F, -0.375F, -0.45F, 3.75F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, -2.25F, -8.0F, 0.0F, 0.0F, 0.7418F));

		PartDefinition cube_r22 = line2.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(8, 18).m_171488_(-0.002F, -0.2052F, -0.45F, 6.3F, 0.5F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.4F, -1.825F, -8.0F, 0.0F, 0.0F, 0.1658F));

		PartDefinition cube_r23 = line2.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(5, 6).m_171488_(-11.875F, -0.075F, -0.45F, 12.05F, 0.5F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 2.25F, -8.0F, 0.0F, 0.0F, 0.0742F));

		PartDefinition cube_r24 = line2.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(52, 14).m_171488_(-3.15F, -0.35F, -0.45F, 3.5F, 0.25F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-15.25F, -2.25F, -8.0F, 0.0F, 0.0F, -0.7854F));

		// A quarter turn lays the 16.25 length along y, close to the 16-unit height between the
		// two rigs.
		PartDefinition cube_r25 = line2.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(0, 2).m_171488_(-18.25F, -0.25F, -0.45F, 16.25F, 1.0F, 0.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(-17.5F, -2.25F, -8.0F, 0.0F, 0.0F, -1.5708F));

		// Offset 7.3167 puts the left face at 7.3167 - 4.3167 = 3.0, right where fork3's block
		// ends.
		PartDefinition porcelain2 = upper.m_171599_("porcelain2", CubeListBuilder.m_171558_().m_171514_(18, 23).m_171488_(2.6833F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F))
		.m_171514_(8, 10).m_171488_(-3.3167F, -1.0543F, -0.9998F, 6.5F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(8, 22).m_171488_(-4.3167F, -1.2728F, -1.3001F, 1.7F, 2.6F, 2.6F, new CubeDeformation(0.0F)), PartPose.m_171419_(7.3167F, -16.0272F, -7.9999F));

		// Every texture offset above is below 64 in both directions.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the parts keep the poses from createBodyLayer whatever entity values arrive.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Forwards the colour and alpha to all_grid with no shift or scale, unlike the four-argument
	 * overload below.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		all_grid.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Unlike the colour overload, this draw shifts and enlarges the model, then restores the pose
	 * stack so the caller's later draws are not affected.
	 */
	public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
		// The shift comes before the scale, so the shift is not multiplied by 1.3.
		poseStack.m_85837_(0.6, -0.625, -0.15);
		poseStack.m_85841_(1.3f, 1.3f, 1.3f);
		all_grid.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		// Undoes the two steps in reverse order: 1.3 x 0.7692308 is about 1.0, then the negated
		// shift. Reversing the order would leave a leftover shift of 0.3 times the first one.
		poseStack.m_85841_(0.7692308f, 0.7692308f, 0.7692308f);
		poseStack.m_85837_(-0.6, 0.625, 0.15);
	}
}
