// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
        xRot = pose.xRot;
        yRot = pose.yRot;
        zRot = pose.zRot;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        m_104306_(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        // Every part is drawn here, while Minecraft's ModelPart has a visible flag and skips
        // hidden parts.
        if (cubes.isEmpty() && children.isEmpty()) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        PoseStack.Pose pose = poseStack.m_85850_();
        for (Cube cube : cubes) {
            cube.compile(pose, consumer, light, overlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    public static class Cube {
        private final Polygon[] polygons = new Polygon[6];

        public Cube(int texU, int texV, float originX, float originY, float originZ, float dimX, float dimY, float dimZ,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            float minX = originX - growX, minY = originY - growY, minZ = originZ - growZ;
            float maxX = originX + dimX + growX, maxY = originY + dimY + growY, maxZ = originZ + dimZ + growZ;
            if (mirror) {
                float t = maxX;
                maxX = minX;
                minX = t;
            }
            float[] v1 = {minX, minY, minZ}, v2 = {maxX, minY, minZ}, v3 = {maxX, maxY, minZ}, v4 = {minX, maxY, minZ};
            float[] v5 = {minX, minY, maxZ}, v6 = {maxX, minY, maxZ}, v7 = {maxX, maxY, maxZ}, v8 = {minX, maxY, maxZ};
            float u0 = texU, u1 = texU + dimZ, u2 = u1 + dimX, u3 = u2 + dimX, u4 = u2 + dimZ, u5 = u4 + dimX;
            float w0 = texV, w1 = texV + dimZ, w2 = w1 + dimY;
            polygons[0] = new Polygon(new float[][]{v6, v5, v1, v2}, u1, w0, u2, w1, texWidth, texHeight, mirror, 0, -1, 0);
            polygons[1] = new Polygon(new float[][]{v3, v4, v8, v7}, u2, w1, u3, w0, texWidth, texHeight, mirror, 0, 1, 0);
            polygons[2] = new Polygon(new float[][]{v1, v5, v8, v4}, u0, w1, u1, w2, texWidth, texHeight, mirror, -1, 0, 0);
            polygons[3] = new Polygon(new float[][]{v2, v1, v4, v3}, u1, w1, u2, w2, texWidth, texHeight, mirror, 0, 0, -1);
            polygons[4] = new Polygon(new float[][]{v6, v2, v3, v7}, u2, w1, u4, w2, texWidth, texHeight, mirror, 1, 0, 0);
            polygons[5] = new Polygon(new float[][]{v5, v6, v7, v8}, u4, w1, u5, w2, texWidth, texHeight, mirror, 0, 0, 1);
        }

        void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay,
                     float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (Polygon polygon : polygons) {
                Vector3f n = normalMatrix.transform(new Vector3f(polygon.normal));
                for (int i = 0; i < 4; i++) {
                    float[] p = polygon.positions[i];
                    Vector4f pos = matrix.transform(new Vector4f(p[0] / 16.0F, p[1] / 16.0F, p[2] / 16.0F, 1.0F));
                    consumer.m_5954_(pos.x(), pos.y(), pos.z(), red, green, blue, alpha,
                            polygon.u[i], polygon.v[i], overlay, light, n.x(), n.y(), n.z());
                }
            }
        }
    }

    static final class Polygon {
        final float[][] positions;
        final float[] u = new float[4];
        final float[] v = new float[4];
        final Vector3f normal;

        Polygon(float[][] positions, float u1, float v1, float u2, float v2, float texWidth, float texHeight,
                boolean mirror, float nx, float ny, float nz) {
            float[] us = {u2, u1, u1, u2};
            float[] vs = {v1, v1, v2, v2};
            for (int i = 0; i < 4; i++) {
                int j = mirror ? 3 - i : i;
                u[i] = us[j] / texWidth;
                v[i] = vs[j] / texHeight;
            }
            this.positions = mirror ? new float[][]{positions[3], positions[2], positions[1], positions[0]} : positions;
            this.normal = new Vector3f(mirror ? -nx : nx, ny, nz);
        }
    }
}
