/*
 * Gives the layer location and the one-cube body layer that PlaceholderModel builds and draws.
 */
package willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import willow.train.kuayue.tile_entity.tile_entity_models.PlaceholderModel;

/**
 * Placeholder for missing art: one plain cube with a blank texture.
 */
public class EndCounterweightHangerLine<T extends Entity> extends PlaceholderModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/hanger_line.png"), "main");

    public EndCounterweightHangerLine(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // The cube starts at the origin and runs 16 pixels, one block, along positive y, and is 1
        // pixel square centered on the y axis.
        return cube(-0.5F, 0.0F, -0.5F, 1.0F, 16.0F, 1.0F);
    }
}
