/*
 * One row of the coupling editor: a number label, an EditBox holding the entry's name and a
 * removal button, laid out from a 110x14 texture cut scaled by zoom. The owning screen places it
 * with m_264152_, draws it, and forwards clicks, keys and characters, which reach the EditBox only
 * while it has focus. The removal button only raises a flag that the screen polls through
 * shouldRemove. getNewData writes the edited name back into the shared CouplingDisplayData. The
 * static renderText helpers draw white text, optionally centred on a point.
 */
package willow.train.kuayue.client.screens.controls.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import willow.train.kuayue.client.screens.widget.DoubleImageButton;
import willow.train.kuayue.init.client.ImageInit;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.util.client.RenderablePicture;

public class ACCTagBox extends AbstractWidget {
    /**
     * Public and shared: ABCTagBox cuts its background from this same texture.
     */
    public static ImageInit.ImageRegex CONTROLLER_REGEX = ImageInit.register("textures/gui/controller/controller.png", 0);
    public final RenderablePicture background;
    public final RenderablePicture buttonBgUp;
    public final RenderablePicture buttonBgDown;

    /**
     * The entry being edited; getNewData and isDirty change its name in place, so the object
     * passed in changes too.
     */
    public AutomaticControlCouplingItem.CouplingDisplayData data;
    /**
     * Label text, which the screen overwrites each frame with the box's list position.
     */
    public String index;
    public DoubleImageButton removalButton;
    /**
     * Set only by the removal button's action; the box itself never removes anything.
     */
    private boolean shouldRemove = false;


    private float zoom;


    EditBox editBox;

    public ACCTagBox(AutomaticControlCouplingItem.CouplingDisplayData data, float zoom, int index) {
        // Size is 110x14 scaled by zoom, as setZoom keeps it; for example, zoom 2 gives 220x28.
        super(0, 0, (int) (110 * zoom), (int) (14 * zoom), Component.m_237119_());
        this.background = new RenderablePicture(CONTROLLER_REGEX, 17, 81, 110, 14);
        background.zoom(zoom);

        buttonBgUp = new RenderablePicture(CONTROLLER_REGEX, 0, 115, 12, 12);
        buttonBgDown = new RenderablePicture(CONTROLLER_REGEX, 0, 103, 12, 12);

        this.data = data;
        this.index = String.valueOf(index);

        this.removalButton = new DoubleImageButton(buttonBgUp, buttonBgDown, 0, 0, (int) (12 * zoom),
                (int) (12 * zoom), (b)-> shouldRemove = true);
        removalButton.setZoom(zoom);

        // Placed relative to the initial 0,0 position; m_264152_ moves it with the row.
        removalButton.m_252865_(m_252754_() + (int) (95 * zoom));
        removalButton.m_253211_(m_252907_() + (int) (1 * zoom));

        editBox = new EditBox(Minecraft.m_91087_().f_91062_, 0, 0, (int) (62 * zoom), (int) (8 * zoom), Component.m_237113_(data.name));
        editBox.m_94199_(64);
        editBox.m_94144_(data.name);
        editBox.m_94182_(false);

        this.zoom = zoom;
    }

    public void m_264152_(int x, int y) {
        this.m_252865_(x);
        this.m_253211_(y);
        editBox.m_252865_(x + (int) (25 * zoom));
        // Centres the text on the row's middle: with zoom 2 and an f_92710_ of 9, the top is y +
        // 16 - 1 - 4 = y + 11.
        editBox.m_253211_(y + (int) (8 * zoom) - 1 - Minecraft.m_91087_().f_91062_.f_92710_ / 2);

        removalButton.m_252865_(x + (int) (95 * zoom));
        removalButton.m_253211_(y + (int) (1 * zoom));
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        this.f_93619_ = (int) (14 * zoom);
        this.f_93618_ = (int) (110 * zoom);
        background.zoom(zoom);
        buttonBgUp.zoom(zoom);
        buttonBgDown.zoom(zoom);
        editBox.m_93674_((int) (62 * zoom));
        editBox.setHeight((int) (8 * zoom));
        removalButton.m_93674_((int) (12 * zoom));
        removalButton.setHeight((int) (12* zoom));

        // Resets the text to data.name, so typing not yet saved by getNewData or isDirty is
        // replaced.
        editBox.m_94144_(data.name);

        // Reapplies the layout at the current position so children follow the new scaled offsets.
        m_264152_(m_252754_(), m_252907_());
    }

    public boolean shouldRemove() {
        return shouldRemove;
    }

    public String getName() {
        return editBox.m_94155_();
    }

    /**
     * Also copies the text into data.name when it differs, so a second call straight after returns
     * false.
     */
    public boolean isDirty() {
        if (!data.name.equals(editBox.m_94155_())) {
            data.name = editBox.m_94155_();
            return true;
        }
        return false;
    }

    public String getIndex() {
        return index;
    }

    public AutomaticControlCouplingItem.CouplingDisplayData getNewData() {
        // A name that is empty or only spaces keeps the old one; for example "  " leaves "A"
        // unchanged, while " B " is stored with its spaces.
        data.name = editBox.m_94155_().replaceAll(" ", "").equals("") ? data.name : editBox.m_94155_();
        return data;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        background.renderLazy(m_252754_(), m_252907_());
        // The label is centred on a point 9 and 7 units in from the corner, scaled by zoom.
        renderTextCentered(guiGraphics, index, m_252754_() + (int) (9 * zoom), m_252907_() + (int) (7 * zoom));

        editBox.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        removalButton.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    public static void renderText(GuiGraphics guiGraphics, String content, float x, float y) {
        renderText(guiGraphics, Component.m_237113_(content),x,y);
    }

    public static void renderText(GuiGraphics guiGraphics, Component content, float x, float y) {
        guiGraphics.m_280430_(Minecraft.m_91087_().f_91062_, content, (int) x, (int) y, 0xFFFFFF);
    }

    public static void renderTextCentered(GuiGraphics guiGraphics, String content, float centerX, float centerY) {
        renderTextCentered(guiGraphics, Component.m_237113_(content), centerX, centerY);
    }

    public static void renderTextCentered(GuiGraphics guiGraphics, Component content, float centerX, float centerY) {
        Font font = Minecraft.m_91087_().f_91062_;
        // For example, text 40 wide centred at 128 starts at x = 108.
        int x = (int) (centerX - font.m_92852_(content) / 2F);
        int y = (int) (centerY - font.f_92710_ / 2F);
        guiGraphics.m_280430_(font, content, x, y, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // A click outside the row, where the right and bottom edges still count as inside, takes
        // focus from the EditBox, so clicking elsewhere ends editing.
        if (pMouseX < m_252754_() || pMouseX > m_252754_() + f_93618_ || pMouseY < m_252907_() || pMouseY > m_252907_() +
                f_93619_) {
            if (editBox.m_93696_()) {
                editBox.m_93692_(false);
            }
            return false;
        }
        // The removal button is tried before the EditBox, so a click it handles never focuses the
        // text.
        if (removalButton.m_6375_(pMouseX, pMouseY, pButton)) {
            return true;
        }
        if (editBox.m_6375_(pMouseX, pMouseY, pButton)) {

            if (!editBox.m_93696_()) {
                editBox.m_93692_(true);
            }
            return true;
        }
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
        // The button's result is ignored; the row's own result is returned.
        removalButton.m_6348_(pMouseX, pMouseY, pButton);
        return super.m_6348_(pMouseX, pMouseY, pButton);
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    /**
     * The screen's key handler uses this to keep keys other than Escape inside the box.
     */
    public boolean isEditing() {
        return editBox.m_93696_();
    }

    public void forceLoseFocus() {
        if (editBox.m_93696_()) {
            editBox.m_93692_(false);
        }
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // Keys reach the EditBox only while it is focused; otherwise the default handling runs.
        if (editBox.m_93696_()) {
            return editBox.m_7933_(pKeyCode, pScanCode, pModifiers);
        }
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    public boolean m_5534_(char pCodePoint, int pModifiers) {
        if (editBox.m_93696_()) {
            return editBox.m_5534_(pCodePoint, pModifiers);
        }
        // Characters are dropped when the box is not focused, without calling super.
        return false;
    }
}
