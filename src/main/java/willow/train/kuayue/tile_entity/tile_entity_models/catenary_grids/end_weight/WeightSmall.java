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
public class WeightSmall<T extends Entity> extends PlaceholderModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/weight_small.png"), "main");

    public WeightSmall(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // The cube is 4 pixels square, centered on the y axis, and 8 pixels (half a block) tall
        // from y 0.
        return cube(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F);
    }
}
