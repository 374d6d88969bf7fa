/*
 * Edits the three offsets of one block entity. m_7856_ builds three edit boxes from the menu's
 * block entity and fills them with its current offsets, m_280003_ draws the text lines each frame,
 * and m_7861_ reads the boxes back and sends one CatenaryOffsetPacket. The boxes are the only
 * state, and they must exist before m_7861_ runs, because parse reads them.
 */
package willow.train.kuayue.client.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import willow.train.kuayue.client.menus.CatenaryGridMenu;
import willow.train.kuayue.network.KuayueNetworkHandler;
import willow.train.kuayue.network.c2s.CatenaryOffsetPacket;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;

/**
 * The wrench screen of a catenary block: its position and type, and its x/y/z offsets to edit.
 * Closing the screen sends the offsets to the block entity on the server.
 */
public class CatenaryGridScreen extends AbstractContainerScreen<CatenaryGridMenu> {
    public EditBox xBox;
    public EditBox yBox;
    public EditBox zBox;

    public CatenaryGridScreen(CatenaryGridMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        CatenaryBlockEntity be = f_97732_.blockEntity;
        // The rows 0, 1 and 2 fix both the position of each box and its label key.
        xBox = offsetBox(0, be.x_offset);
        yBox = offsetBox(1, be.y_offset);
        zBox = offsetBox(2, be.z_offset);
    }

    private EditBox offsetBox(int row, float value) {
        // Row 0 begins 46 below f_97736_ and each following row 20 lower, so row 2 is at f_97736_
        // + 86; the labels in m_280003_ use the same 20-pixel step at 50 + row*20.
        EditBox box = new EditBox(f_96547_, f_97735_ + 80, f_97736_ + 46 + row * 20, 80, 16, offsetLabel(row));
        // String.valueOf gives text such as "0.5", or "1.0E-4" for small values, and
        // Float.parseFloat in parse reads either back unchanged.
        box.m_94144_(String.valueOf(value));
        return m_142416_(box);
    }

    private static Component offsetLabel(int row) {
        // row picks one character of "xyz", so rows 0, 1 and 2 give keys ending in offset_x,
        // offset_y and offset_z; a row outside 0 to 2 throws StringIndexOutOfBoundsException.
        return Component.m_237115_("gui.kuayue.catenary_grid.offset_" + "xyz".charAt(row));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xC0101010);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);
        CatenaryBlockEntity be = f_97732_.blockEntity;
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.kuayue.catenary_grid.pos")
                .m_7220_(Component.m_237113_(be.m_58899_().m_123344_())), 8, 20, 0xFFFFFF);
        graphics.m_280430_(f_96547_, Component.m_237115_("gui.kuayue.catenary_grid.type")
                .m_7220_(Component.m_237113_(String.valueOf(be.CATENARY_TYPE))), 8, 32, 0xFFFFFF);
        // The labels reuse offsetLabel, so each one matches the key given to its box.
        for (int row = 0; row < 3; row++) {
            graphics.m_280430_(f_96547_, offsetLabel(row), 8, 50 + row * 20, 0xFFFFFF);
        }
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        CatenaryBlockEntity be = f_97732_.blockEntity;
        // Each box falls back to the block entity's current value, so text that is not a number
        // sends the old offset instead of blocking the packet; all three values go out together
        // even when unchanged.
        KuayueNetworkHandler.sendToServer(new CatenaryOffsetPacket(be.m_58899_(),
                parse(xBox, be.x_offset), parse(yBox, be.y_offset), parse(zBox, be.z_offset)));
    }

    /**
     * The number typed in the box, or the old offset when it is not a number.
     */
    private static float parse(EditBox box, float old) {
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e2" or
            // "NaN"; an empty box throws, and the old offset is kept.
            return Float.parseFloat(box.m_94155_());
        } catch (NumberFormatException e) {
            return old;
        }
    }
}
