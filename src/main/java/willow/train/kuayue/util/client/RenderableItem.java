package willow.train.kuayue.util.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemStack;

/**
 * An item stack drawn in a box of the given size.
 */
public class RenderableItem {
    public final ItemStack stack;
    public final int width, height;

    public RenderableItem(ItemStack stack, int width, int height) {
        this.stack = stack;
        this.width = width;
        this.height = height;
    }

    public void renderCentered(GuiGraphics graphics, ItemRenderer renderer, int centerX, int centerY) {
        graphics.m_280480_(stack, centerX - 8, centerY - 8);
    }
}
