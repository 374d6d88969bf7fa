package willow.train.kuayue.client.screens.controls.widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A one-line box that scrolls through titled lists of entries; its cursor counts entries only.
 */
public class ScrollingComponentBox extends AbstractWidget {
    private final Font font;
    private final List<Component> entries = new ArrayList<>();
    private final List<Boolean> titles = new ArrayList<>();
    private int cursor = 0;

    public ScrollingComponentBox(Font font, int width, int height) {
        super(0, 0, width, height, Component.m_237119_());
        this.font = font;
    }

    public void addTitle(Component title) {
        entries.add(title);
        titles.add(true);
    }

    public void addComponent(Component component) {
        entries.add(component);
        titles.add(false);
    }

    public void setCursorWithoutTitle(int number) {
        cursor = number;
    }

    public int getCursorWithoutTitle() {
        return cursor;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
