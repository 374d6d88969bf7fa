/*
 * Builds the vector and angle values the catenary code needs from block positions and connection
 * points. distancexz feeds both angle methods, so both measure the horizontal run the same way,
 * ignoring f_82480_. getTangent gives an unsigned slope, while getConnectionAngles gives a signed
 * direction from point1 to point2.
 */
package willow.train.kuayue.catenary.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.catenary.data.CatenaryConnection;
import willow.train.kuayue.catenary.data.ConnectionPoint;

public class CatenaryUtils {
    public static Vec3 toVec3(BlockPos pos) {
        return new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * The distance over f_82479_ and f_82481_ alone; for example, differences of 3 and 4 give 5,
     * whatever the heights.
     */
    public static double distancexz(Vec3 a, Vec3 b) {
        double dx = b.f_82479_ - a.f_82479_;
        double dz = b.f_82481_ - a.f_82481_;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Slope of the wire between the two points, in degrees above or below the horizontal.
     */
    public static double getTangent(ConnectionPoint p1, ConnectionPoint p2) {
        Vec3 a = p1.getWorldPos();
        Vec3 b = p2.getWorldPos();
        // The rise is taken as an absolute value, so the result lies from 0 to 90 and swapping the
        // points gives the same value; a rise of 1 over a run of 1 gives 45, and two equal points
        // give atan2(0, 0) = 0.
        return Math.toDegrees(Math.atan2(Math.abs(b.f_82480_ - a.f_82480_), distancexz(a, b)));
    }

    /**
     * {heading, pitch} in degrees from point1 to point2: turning about Y by the heading points +x
     * at point2 seen from above; the pitch lifts it to point2.
     */
    public static float[] getConnectionAngles(CatenaryConnection connection) {
        Vec3 a = connection.getPoint1().getWorldPos();
        Vec3 b = connection.getPoint2().getWorldPos();
        // The f_82481_ difference is negated; a difference of 1 in f_82481_ with none in f_82479_
        // gives atan2(-1, 0) = -90, while one of 1 in f_82479_ gives 0. The result lies in -180 to
        // 180.
        double heading = Math.toDegrees(Math.atan2(-(b.f_82481_ - a.f_82481_), b.f_82479_ - a.f_82479_));
        // Signed, so a falling wire gives a negative pitch; a point straight above gives 90.
        double pitch = Math.toDegrees(Math.atan2(b.f_82480_ - a.f_82480_, distancexz(a, b)));
        return new float[]{(float) heading, (float) pitch};
    }
}
