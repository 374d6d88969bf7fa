/*
 * Keeps recent as its only position, held in the range 0 to length - elementCount by clamp after
 * every change; clicks, drags and the wheel all set it. A flag set by the click and cleared by the
 * release tracks dragging, and while it is set each render reads the mouse again. The drawn thumb
 * spans recent to recent + elementCount, out of the larger of length and elementCount.
 */
package willow.train.kuayue.client.screens.controls.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A scroll bar over a list of length entries, elementCount of them shown at a time; getRencent is
 * the first shown one. A click on the bar grabs it, the shown part then follows the mouse along
 * the bar until the release; the wheel moves it by one entry.
 */
public class ScrollBar extends AbstractWidget {
    private final boolean vertical;
    private int length;
    private int elementCount = 1;
    private int recent = 0;
    private boolean dragging = false;

    public ScrollBar(int x, int y, int width, int height, int length, boolean vertical) {
        super(x, y, width, height, Component.m_237119_());
        this.length = length;
        this.vertical = vertical;
    }

    public void setElementCount(int elementCount) {
        this.elementCount = elementCount;
        // Clamps at once, so a shown part that grows near the end pulls recent back.
        clamp();
    }

    public void setExactLength(int length) {
        this.length = length;
        clamp();
    }

    public int getRencent() {
        return recent;
    }

    private void clamp() {
        // When elementCount is at least length, the upper bound drops to zero or below, and max
        // pins recent to 0; length 10 with elementCount 4 allows 0 to 6.
        recent = Math.max(0, Math.min(recent, length - elementCount));
    }

    // Owners hand every click here, so the bar checks that it is under the mouse.
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        if (m_5953_(mouseX, mouseY)) {
            dragging = true;
            m_7212_(mouseX, mouseY, 0, 0);
        }
    }

    @Override
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
        double along = vertical ? (mouseY - m_252907_()) / f_93619_ : (mouseX - m_252754_()) / f_93618_;
        // The bar is cut into length - elementCount + 1 equal parts, one for each valid start.
        // With length 10 and elementCount 4 there are 7 parts, and a point 50% along gives
        // floor(3.5) = 3. The far edge gives 7, and a mouse dragged past either end gives a
        // fraction outside 0 to 1; clamp brings both back into range.
        recent = (int) Math.floor(along * (length - elementCount + 1));
        clamp();
    }

    @Override
    public void m_7691_(double mouseX, double mouseY) {
        dragging = false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // A positive delta moves toward the start, by one entry per event whatever the delta's
        // size. There is no position check, and the result is true even when recent is already at
        // an end.
        recent -= (int) Math.signum(delta);
        clamp();
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A container screen passes no drags on, so a held bar follows the mouse each frame.
        if (dragging) m_7212_(mouseX, mouseY, 0, 0);
        int x = m_252754_(), y = m_252907_(), size = vertical ? f_93619_ : f_93618_;
        int total = Math.max(length, elementCount);
        // Taking the larger of the two keeps the thumb inside the bar when there are fewer entries
        // than elementCount; integer division rounds down, so size 70, recent 3, elementCount 4
        // and length 10 give 21 to 49.
        int from = size * recent / total, to = size * (recent + elementCount) / total;
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF373737);
        if (vertical) {
            graphics.m_280509_(x, y + from, x + f_93618_, y + to, 0xFFC6C6C6);
        } else {
            graphics.m_280509_(x + from, y, x + to, y + f_93619_, 0xFFC6C6C6);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
