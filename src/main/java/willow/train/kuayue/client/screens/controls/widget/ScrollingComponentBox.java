/*
 * Shows one entry at a time from a list of titled entries. entries and titles are parallel lists
 * filled together by addComponent, each entry storing the title set by the most recent addTitle.
 * The cursor indexes both. The wheel keeps it inside the entries, while setCursorWithoutTitle
 * stores any number, which rendering then skips. Callers therefore set titles and add entries in
 * order, and may restore a saved cursor afterwards.
 */
package willow.train.kuayue.client.screens.controls.widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A one-line box that scrolls through titled lists of entries: it shows the entry under the
 * cursor with its title above it. The cursor counts entries only; the wheel over the box moves it.
 */
public class ScrollingComponentBox extends AbstractWidget {
    private final Font font;
    /**
     * Always the same size as titles; index i of titles is the heading for entry i.
     */
    private final List<Component> entries = new ArrayList<>();
    private final List<Component> titles = new ArrayList<>();
    private Component title = Component.m_237119_();
    private int cursor = 0;

    public ScrollingComponentBox(Font font, int width, int height) {
        super(0, 0, width, height, Component.m_237119_());
        this.font = font;
    }

    // The title heads the entries added after it.
    public void addTitle(Component title) {
        // Changes nothing already added; entries added before any addTitle get the empty
        // component.
        this.title = title;
    }

    public void addComponent(Component component) {
        entries.add(component);
        titles.add(title);
    }

    public void setCursorWithoutTitle(int number) {
        cursor = number;
    }

    public int getCursorWithoutTitle() {
        return cursor;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (entries.isEmpty() || !m_5953_(mouseX, mouseY)) return false;
        // A positive delta steps back one entry. A cursor set out of range is pulled back in: a
        // cursor of 9 over 5 entries becomes 4, whichever way the wheel turns.
        cursor = Math.max(0, Math.min(entries.size() - 1, cursor - (int) Math.signum(delta)));
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A cursor past the entries shows nothing.
        if (cursor < 0 || cursor >= entries.size()) return;
        graphics.m_280430_(font, titles.get(cursor), m_252754_(), m_252907_() - font.f_92710_, 0xA0A0A0);
        // The title sits one font line above the box's top, outside its own height. The entry is
        // centred vertically with integer division: a height of 20 and a line of 9 give an offset
        // of 5.
        graphics.m_280430_(font, entries.get(cursor), m_252754_(), m_252907_() + (f_93619_ - font.f_92710_) / 2, 0xFFFFFF);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
