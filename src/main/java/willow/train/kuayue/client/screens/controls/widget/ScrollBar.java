package willow.train.kuayue.client.screens.controls.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A scroll bar over a list of length entries, elementCount of them shown at a time; getRencent is
 * the first shown one.
 */
public class ScrollBar extends AbstractWidget {
    private final boolean vertical;
    private int length;
    private int elementCount = 1;
    private int recent = 0;

    public ScrollBar(int x, int y, int width, int height, int length, boolean vertical) {
        super(x, y, width, height, Component.m_237119_());
        this.length = length;
        this.vertical = vertical;
    }

    public void setElementCount(int elementCount) {
        this.elementCount = elementCount;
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
        recent = Math.max(0, Math.min(recent, length - elementCount));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        recent -= (int) Math.signum(delta);
        clamp();
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
