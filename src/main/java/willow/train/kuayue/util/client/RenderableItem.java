/*
 * Holds an item stack with a target box size and draws it scaled, so the game's standard 16-pixel
 * item fills that box around a given centre.
 */
package willow.train.kuayue.util.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemStack;

/**
 * An item stack drawn to fill a box of the given size.
 */
public class RenderableItem {
    public final ItemStack stack;
    public final int width, height;

    public RenderableItem(ItemStack stack, int width, int height) {
        this.stack = stack;
        this.width = width;
        this.height = height;
    }

    /**
     * Pushes the pose, moves to the box's top left corner, scales 16 pixels to width by height,
     * draws at the origin and pops, so later draws see the pose unchanged; e.g. width 32 centred
     * at x 100 starts at 84 with scale 2.
     */
    public void renderCentered(GuiGraphics graphics, ItemRenderer renderer, int centerX, int centerY) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX - width / 2F, centerY - height / 2F, 0);
        // An item is drawn 16 pixels wide.
        graphics.m_280168_().m_85841_(width / 16F, height / 16F, 1);
        graphics.m_280480_(stack, 0, 0);
        graphics.m_280168_().m_85849_();
    }
}
