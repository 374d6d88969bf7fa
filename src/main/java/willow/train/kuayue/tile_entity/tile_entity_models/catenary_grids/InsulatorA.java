/*
 * Gives the layer location, the one-cube body layer and an extra render entry point for
 * PlaceholderModel to draw.
 */
package willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import willow.train.kuayue.tile_entity.tile_entity_models.PlaceholderModel;

/**
 * Placeholder for missing art: one plain cube with a blank texture.
 */
public class InsulatorA<T extends Entity> extends PlaceholderModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/insulator_a.png"), "main");

    public InsulatorA(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Half a block tall, from y -16 to -8, and 2 pixels square around the y axis.
        return cube(-1.0F, -16.0F, -1.0F, 2.0F, 8.0F, 2.0F);
    }

    /**
     * Draws the cube from createBodyLayer through the inherited four-argument renderToBuffer, with
     * no colour arguments.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer builder, int packedLight, int packedOverlay, boolean onWall) {
        renderToBuffer(poseStack, builder, packedLight, packedOverlay);
    }
}
