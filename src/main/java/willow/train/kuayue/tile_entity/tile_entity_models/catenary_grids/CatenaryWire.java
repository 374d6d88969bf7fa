/*
 * Gives the layer location and the one-cube body layer that PlaceholderModel builds and draws.
 */
package willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import willow.train.kuayue.tile_entity.tile_entity_models.PlaceholderModel;

/**
 * Placeholder for missing art: one plain cube with a blank texture, running 0.25 of a block along x
 * from its origin, as the renderer stretches it by length / 0.25.
 */
public class CatenaryWire<T extends Entity> extends PlaceholderModel<T> {
    public static final ModelLayerLocation CATENARY_WIRE_LAYER = new ModelLayerLocation(new ResourceLocation("kuayue", "textures/block/catenary/catenary_wire.png"), "main");

    public CatenaryWire(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Example: a wire 3 blocks long is scaled by 3 / 0.25 = 12, so the 4-pixel cube spans 48
        // pixels, three blocks. Its cross-section stays 0.5 pixel square around the x axis.
        return cube(0.0F, -0.25F, -0.25F, 4.0F, 0.5F, 0.5F);
    }
}
