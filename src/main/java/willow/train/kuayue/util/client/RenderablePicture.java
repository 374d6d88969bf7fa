package willow.train.kuayue.util.client;

import willow.train.kuayue.init.client.ImageInit;

/**
 * A region of one of the mod's GUI images, drawn at a zoom.
 */
public class RenderablePicture {
    public final ImageInit.ImageRegex regex;
    public final int u, v, width, height;
    private float zoom = 1F;

    public RenderablePicture(ImageInit.ImageRegex regex, int width, int height) {
        this(regex, 0, 0, width, height);
    }

    public RenderablePicture(ImageInit.ImageRegex regex, int u, int v, int width, int height) {
        this.regex = regex;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public void zoom(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }

    public void renderLazy(int x, int y) {
    }
}
