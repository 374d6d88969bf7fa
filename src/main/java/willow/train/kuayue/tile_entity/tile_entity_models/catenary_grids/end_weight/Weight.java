/*
 * Builds and draws a static model with two top-level parts. createBodyLayer builds them once into
 * a 64 by 64 textured layer, and the constructor reads them back by the names "bone" and "bone2".
 * No animation is applied, so the parts keep their built poses. Both render methods draw bone and
 * then bone2. The four-argument renderToBuffer wraps that drawing in an offset and a 1.3 scale on
 * X and Z, then reverses both steps so the caller's PoseStack is handed back as it came in.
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

public class Weight<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs this resource location with the layer name "main" to form the key that identifies this
	 * model's layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/end_weight.png"), "main");
	private final ModelPart bone;
	private final ModelPart bone2;

	/**
	 * The root must come from the layer built by createBodyLayer. The names looked up here must
	 * equal the ones registered there, so renaming a part in one place needs the same change in
	 * the other.
	 */
	public Weight(ModelPart root) {
		this.bone = root.m_171324_("bone");
		this.bone2 = root.m_171324_("bone2");
	}

	/**
	 * bone sits 24 units down from the root. Its children cube_r1 to cube_r4 inherit that offset
	 * and add their own poses. cube_r1 and cube_r2 are flat strips turned 1.5708 rad (about 90°)
	 * about Y. cube_r3 and cube_r4 are three-box stacks turned 0.7854 rad (45°); the middle box is
	 * 17 tall in cube_r3 against 13 in cube_r4, so the two columns differ in length.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-19.75F, 0.0F, 7.55F, 0.5F, 2.0F, 0.9F, new CubeDeformation(0.0F))
		.m_171514_(24, 24).m_171488_(-31.25F, -2.0F, 8.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 24).m_171488_(-21.5F, 0.0F, 8.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition cube_r1 = bone.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.5F, 2.0F, 8.0F, 0.0F, 1.5708F, 0.0F));

		PartDefinition cube_r2 = bone.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-29.25F, 0.0F, 8.0F, 0.0F, 1.5708F, 0.0F));

		PartDefinition cube_r3 = bone.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(1, 0).m_171488_(-1.75F, 1.0F, -1.75F, 3.5F, 17.0F, 3.5F, new CubeDeformation(0.0F))
		.m_171514_(12, 23).m_171488_(-2.0F, 18.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 17).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-29.25F, 1.0F, 8.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition cube_r4 = bone.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-1.75F, 1.0F, -1.75F, 3.5F, 13.0F, 3.5F, new CubeDeformation(0.0F))
		.m_171514_(24, 19).m_171488_(-2.0F, 14.0F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 21).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-19.5F, 3.0F, 8.0F, 0.0F, 0.7854F, 0.0F));

		// bone2 is offset only 12 units down, half of bone's 24. It carries two thin strips 34
		// units tall at x -29.7 and -19.95, plus crossbars, and its one child cube_r5 is tilted
		// 0.7854 rad about Z.
		PartDefinition bone2 = partdefinition.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-32.0F, -5.5F, 4.55F, 5.0F, 1.0F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(45, 0).m_171488_(-29.7F, 0.5F, 4.75F, 0.95F, 34.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(43, 0).m_171488_(-19.95F, 0.5F, 4.75F, 0.95F, 34.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 49).m_171488_(-32.0F, -0.5F, 4.55F, 17.0F, 1.0F, 0.4F, new CubeDeformation(0.0F))
		.m_171514_(50, 3).m_171488_(-33.5F, -6.0F, 6.75F, 1.0F, 7.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(47, 37).m_171488_(-32.5F, -5.5F, 4.55F, 0.5F, 1.0F, 4.2F, new CubeDeformation(0.0F))
		.m_171514_(47, 37).m_171488_(-32.5F, -0.5F, 4.55F, 0.5F, 1.0F, 4.2F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-29.75F, 32.0F, 4.5F, 11.0F, 2.0F, 0.5F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		PartDefinition cube_r5 = bone2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 43).m_171488_(-0.25F, -0.5F, -0.175F, 7.15F, 1.0F, 0.35F, new CubeDeformation(0.0F)), PartPose.m_171423_(-27.2F, -5.0F, 4.75F, 0.0F, 0.0F, 0.7854F));
		// The two 64s are the texture width and height that every integer pair above indexes into.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the entity and motion arguments are ignored and the model always renders in
	 * its built pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws bone and then bone2 with the same light, overlay and colour values, without moving
	 * either part.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bone2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * This is an overload without colour arguments, not an override. It shifts by (0.6, -0.18,
	 * -0.15), scales X and Z by 1.3 while leaving Y at 1, and then draws both parts.
	 */
	public void renderToBuffer(PoseStack pPoseStack, VertexConsumer pBuffer, int pPackedLight, int pPackedOverlay) {
		pPoseStack.m_85837_(0.6D, -0.18D, -0.15D);
		pPoseStack.m_85841_(1.30000003F, 1.0F, 1.30000003F);
		bone.m_104301_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay);
		bone2.m_104301_(pPoseStack, pBuffer, pPackedLight, pPackedOverlay);
		// 0.7692308 is about 1/1.3, so this cancels the earlier scale. It must run before the
		// reverse shift: the shift was applied first, so undoing the steps in the other order
		// would leave the stack offset by the scaled amount.
		pPoseStack.m_85841_(0.7692308F, 1.0F, 0.7692308F);
		pPoseStack.m_85837_(-0.6D, 0.18D, 0.15D);
	}
}
