/*
 * Holds a fixed wire point and turns it into level coordinates, which PointStack uses to measure
 * the span of a wire between two blocks.
 */
package willow.train.kuayue.catenary.data;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * A wire point of a catenary block: its offset in the block's own frame, the block, and the
 * block's rotation in degrees about Y.
 */
public class ConnectionPoint {
    /**
     * Where the renderer's frame of a block starts, before the block's rotation turns the point.
     */
    public static final Vec3 ORIGIN = new Vec3(0.5, -0.125, 0.5);

    private final Vec3 point;
    private final BlockPos block;
    /**
     * Kept in degrees and converted to radians only when the world position is worked out.
     */
    private final float rotation;

    public ConnectionPoint(Vec3 point, BlockPos block, float rotation) {
        this.point = point;
        this.block = block;
        this.rotation = rotation;
    }

    public Vec3 getPoint() {
        return point;
    }

    public BlockPos getBlock() {
        return block;
    }

    /**
     * The point in the level: block corner, frame origin, then the point turned by the rotation.
     */
    public Vec3 getWorldPos() {
        // For point (1, 0, 0), rotation 0 and block (10, 64, -3): x is 1 + 0.5 + 10 = 11.5, y is 0
        // - 0.125 + 64 = 63.875, and z is 0 + 0.5 - 3 = -2.5.
        return point.m_82524_((float) Math.toRadians(rotation))
                .m_82549_(ORIGIN)
                .m_82520_(block.m_123341_(), block.m_123342_(), block.m_123343_());
    }
}
