package willow.train.kuayue.catenary.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.catenary.data.CatenaryConnection;
import willow.train.kuayue.catenary.util.CatenaryUtils;

/**
 * Builds the segments of a connection in the renderer's frame, where +x already points at the
 * second point seen from above.
 */
public class PointStack {
    private final double horizontal;
    private final double vertical;

    public PointStack(CatenaryConnection connection) {
        Vec3 a = connection.getPoint1().getWorldPos();
        Vec3 b = connection.getPoint2().getWorldPos();
        this.horizontal = CatenaryUtils.distancexz(a, b);
        this.vertical = b.f_82480_ - a.f_82480_;
    }

    public List<RenderPoint> getStraightLine() {
        List<RenderPoint> list = new ArrayList<>();
        list.add(new RenderPoint(0, (float) Math.atan2(vertical, horizontal),
                (float) Math.sqrt(horizontal * horizontal + vertical * vertical)));
        return list;
    }

    public List<RenderPoint> getConicHangLine(float a, float b, float c, float spacing) {
        return getStraightLine();
    }
}
