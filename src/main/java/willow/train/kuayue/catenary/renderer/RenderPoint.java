/*
 * A mutable holder of one segment, made by PointStack.
 */
package willow.train.kuayue.catenary.renderer;

/**
 * One wire segment as the renderer draws it: turn by yRot then zRot (radians), stretch the wire to
 * length, then either move on by length or, for a revert step, turn back.
 */
public class RenderPoint {
    public float yRot;
    public float zRot;
    public float length;
    /**
     * A new segment is drawn and then moves on, unless these flags are changed.
     */
    public boolean shouldRender = true;
    public boolean revertStep = false;

    public RenderPoint(float yRot, float zRot, float length) {
        this.yRot = yRot;
        this.zRot = zRot;
        this.length = length;
    }
}
