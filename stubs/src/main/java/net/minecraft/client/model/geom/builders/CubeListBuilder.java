// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<CubeDef> cubes = new ArrayList<>();
    private int xTexOffs, yTexOffs;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int x, int y) {
        xTexOffs = x;
        yTexOffs = y;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new CubeDef(xTexOffs, yTexOffs, x, y, z, width, height, depth, grow, mirror));
        return this;
    }

    List<ModelPart.Cube> bake(int texWidth, int texHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeDef c : cubes) {
            baked.add(new ModelPart.Cube(c.texU, c.texV, c.x, c.y, c.z, c.w, c.h, c.d,
                    c.grow.growX, c.grow.growY, c.grow.growZ, c.mirror, texWidth, texHeight));
        }
        return baked;
    }

    private record CubeDef(int texU, int texV, float x, float y, float z, float w, float h, float d,
                           CubeDeformation grow, boolean mirror) {
    }
}
