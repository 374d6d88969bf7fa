// Stand-in for Mojang's rendering library (host): only what the mod calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    /**
     * Does nothing here, whereas Minecraft's RenderSystem makes this the active shader.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderTexture(int slot, ResourceLocation texture) {
        shaderTextures[slot] = texture;
    }

    public static ResourceLocation getShaderTexture(int slot) {
        return shaderTextures[slot];
    }
}
