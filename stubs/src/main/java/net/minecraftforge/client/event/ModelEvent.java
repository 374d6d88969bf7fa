// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ResourceLocation> models = new LinkedHashSet<>();

        public void register(ResourceLocation model) {
            models.add(model);
        }

        /** Host: no model files here, so each registered model bakes to one without quads. */
        public Map<ResourceLocation, BakedModel> bake() {
            Map<ResourceLocation, BakedModel> baked = new LinkedHashMap<>();
            for (ResourceLocation model : models) {
                baked.put(model, (state, side, random, data, renderType) -> List.of());
            }
            return baked;
        }
    }

    public static class BakingCompleted extends ModelEvent {
        private final Map<ResourceLocation, BakedModel> models;

        /**
         * Takes only the baked models, where Forge's constructor also takes the model manager and
         * the model bakery.
         */
        public BakingCompleted(Map<ResourceLocation, BakedModel> models) {
            this.models = models;
        }

        public Map<ResourceLocation, BakedModel> getModels() {
            return models;
        }
    }
}
