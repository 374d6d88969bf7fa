/*
 * Keeps pressed as its only state: m_5716_ sets it, m_6348_ clears it and calls m_5691_, and
 * rendering shows the down picture while it is set. setZoom scales both pictures but takes the
 * button's size from up alone, so the clickable area follows up.
 */
package willow.train.kuayue.client.screens.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import willow.train.kuayue.util.client.RenderablePicture;

/**
 * A button drawn with one picture when up and another while pressed. A click presses it; the
 * release that follows lets it up and fires it.
 */
public class DoubleImageButton extends Button {
    private final RenderablePicture up;
    private final RenderablePicture down;
    private boolean pressed = false;

    public DoubleImageButton(RenderablePicture up, RenderablePicture down, OnPress onPress) {
        this(up, down, 0, 0, up.width, up.height, onPress);
    }

    public DoubleImageButton(RenderablePicture up, RenderablePicture down, int x, int y, int width, int height, OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress, f_252438_);
        this.up = up;
        this.down = down;
    }

    public void setZoom(float zoom) {
        up.zoom(zoom);
        down.zoom(zoom);
        // Scaled by zoom and truncated toward zero; if up.width and up.height read 20 and 15 here,
        // zoom 1.5 gives 30 by 22.
        this.f_93618_ = (int) (up.width * zoom);
        this.f_93619_ = (int) (up.height * zoom);
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // No mouse button is known here, so the press is marked whichever button was used; only
        // the release checks for button 0.
        pressed = true;
    }

    /**
     * Takes only the release of its own press.
     */
    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release without a prior press, or of another button, returns false and leaves the
        // event unhandled. A left-button release after a press fires once, wherever the mouse now
        // is.
        if (!pressed || button != 0) return false;
        pressed = false;
        m_5691_();
        return true;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        (pressed ? down : up).renderLazy(m_252754_(), m_252907_());
    }
}
