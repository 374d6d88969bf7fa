// Stand-in for Mojang's rendering library (host): only what the mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /**
     * An empty format here, whereas Minecraft's holds position and texture elements.
     */
    public static final VertexFormat POSITION_TEX = new VertexFormat();
}
