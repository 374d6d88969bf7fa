// Stand-in for Flywheel (host library): only what the mod calls.
package com.jozufozu.flywheel.core;

import net.minecraft.resources.ResourceLocation;

public class PartialModel {
    private final ResourceLocation modelLocation;

    /**
     * Flywheel's PartialModel also registers each instance for baking; this stub only keeps the
     * location.
     */
    public PartialModel(ResourceLocation modelLocation) {
        this.modelLocation = modelLocation;
    }
}
