// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();

    public static ShaderInstance m_172817_() {
        // This always returns one fixed, empty instance, not a shader loaded from resources as in
        // Minecraft.
        return POSITION_TEX_SHADER;
    }
}
