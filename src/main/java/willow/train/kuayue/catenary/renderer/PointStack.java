/*
 * Turns a connection's two world points into a horizontal gap and a vertical gap, then into
 * RenderPoint segments. Both methods describe the same span, and the caller picks the straight or
 * the hanging form and its parameters.
 */
package willow.train.kuayue.catenary.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.catenary.data.CatenaryConnection;
import willow.train.kuayue.catenary.util.CatenaryUtils;

/**
 * Builds the segments of a connection in the renderer's frame, where +x already points at the
 * second point seen from above. Each point turns relative to the one before it.
 */
public class PointStack {
    /**
     * Distance between the two points in the x-z plane.
     */
    private final double horizontal;
    /**
     * Rise from the first point to the second, negative when the second is lower.
     */
    private final double vertical;

    public PointStack(CatenaryConnection connection) {
        Vec3 a = connection.getPoint1().getWorldPos();
        Vec3 b = connection.getPoint2().getWorldPos();
        this.horizontal = CatenaryUtils.distancexz(a, b);
        this.vertical = b.f_82480_ - a.f_82480_;
    }

    /**
     * Two halves of the straight line: walked on, they reach the second point; drawn from the
     * first point at twice their length (the block's own span), each covers the whole line.
     */
    public List<RenderPoint> getStraightLine() {
        // A horizontal gap of 3 and a vertical gap of 4 give length 5, so two halves of 2.5; the
        // first is tilted by atan2(4, 3) and the second is not turned further.
        float half = (float) Math.sqrt(horizontal * horizontal + vertical * vertical) / 2;
        List<RenderPoint> list = new ArrayList<>();
        list.add(new RenderPoint(0, (float) Math.atan2(vertical, horizontal), half));
        list.add(new RenderPoint(0, 0, half));
        return list;
    }

    /**
     * The hanging line: a parabola a above the first point, c above the straight line at the
     * middle and b above the second point, cut every spacing along the ground. The renderer
     * starts it at height a, so it ends b - a above the second point.
     */
    public List<RenderPoint> getConicHangLine(float a, float b, float c, float spacing) {
        // There is always at least one segment: horizontal 10 with spacing 3 gives 4 segments of
        // 2.5, and a zero span still gives one.
        int n = Math.max(1, (int) Math.ceil(horizontal / spacing));
        List<RenderPoint> list = new ArrayList<>();
        double step = horizontal / n, y = 0, angle = 0;
        for (int i = 1; i <= n; i++) {
            double t = (double) i / n;
            // Height at fraction t, relative to the start height a: 0 at t = 0, vertical + b - a
            // at t = 1, and vertical / 2 + c - a at t = 1/2.
            double next = t * vertical + a * (1 - t) * (1 - 2 * t) + 4 * c * t * (1 - t) + b * t * (2 * t - 1) - a;
            double turn = Math.atan2(next - y, step);
            // zRot is the change from the previous segment's slope, because each point turns from
            // the one before; length is the straight distance to the next point.
            list.add(new RenderPoint(0, (float) (turn - angle), (float) Math.hypot(step, next - y)));
            angle = turn;
            y = next;
        }
        return list;
    }
}
