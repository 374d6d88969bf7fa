/*
 * A connection is built fluently: call create, then point1, point2 and type, where each setter
 * returns the same object for chaining.
 */
package willow.train.kuayue.catenary.data;

import java.util.List;

import willow.train.kuayue.catenary.renderer.RenderPoint;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

/**
 * A wire between two connection points as the renderer draws it; stack1 and stack2 cache the
 * straight and the hanging line.
 */
public class CatenaryConnection {
    private ConnectionPoint point1;
    private ConnectionPoint point2;
    /**
     * Stays NONE until type is called.
     */
    private CatenaryConnectionTypes type = CatenaryConnectionTypes.NONE;
    /**
     * Both caches are null after construction and stay so until other code fills them.
     */
    public List<RenderPoint> stack1;
    public List<RenderPoint> stack2;

    public static CatenaryConnection create() {
        return new CatenaryConnection();
    }

    public CatenaryConnection point1(ConnectionPoint point) {
        this.point1 = point;
        return this;
    }

    public CatenaryConnection point2(ConnectionPoint point) {
        this.point2 = point;
        return this;
    }

    public CatenaryConnection type(CatenaryConnectionTypes type) {
        this.type = type;
        return this;
    }

    public ConnectionPoint getPoint1() {
        return point1;
    }

    public ConnectionPoint getPoint2() {
        return point2;
    }

    public CatenaryConnectionTypes getType() {
        return type;
    }

    /**
     * True only after both point setters have been given non-null points.
     */
    public boolean isConnected() {
        return point1 != null && point2 != null;
    }
}
