// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.renderer.block.model;

/** Four vertices of 8 ints each, as the block format packs them: x, y, z, colour, u, v, light, normal. */
public class BakedQuad {
    protected final int[] vertices;

    /**
     * Only the vertex data is kept here, while Minecraft's quad also holds a tint index, face
     * direction, sprite and shade flag.
     */
    public BakedQuad(int[] vertices) {
        this.vertices = vertices;
    }

    public int[] getVertices() {
        return vertices;
    }
}
