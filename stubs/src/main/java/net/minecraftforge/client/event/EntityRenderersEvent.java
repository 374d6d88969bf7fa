// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.client.event;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            // The supplier is called at once and its layer goes straight into the client's entity
            // models, whereas Forge keeps the supplier and calls it later, when layer definitions
            // are built.
            Minecraft.m_91087_().getEntityModels().register(layerLocation, supplier.get());
        }
    }
}
