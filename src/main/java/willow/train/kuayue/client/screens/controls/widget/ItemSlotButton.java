/*
 * Holds one item stack and draws it scaled by zoom. The stack starts empty, and only putStackIn
 * changes it. Only stacks of the item given at construction are accepted, and the owner reads the
 * stack back through getStackIn. Drawing scales the stack's icon from the button's top-left
 * corner.
 */
package willow.train.kuayue.client.screens.controls.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A slot button that holds one stack of the given item.
 */
public class ItemSlotButton extends Button {
    private final Item item;
    private final float zoom;
    private ItemStack stack = ItemStack.f_41583_;

    public ItemSlotButton(int width, int height, float zoom, Screen screen, ItemRenderer renderer, OnPress onPress, Item item) {
        super(0, 0, width, height, Component.m_237119_(), onPress, f_252438_);
        this.item = item;
        this.zoom = zoom;
    }

    public void putStackIn(ItemStack stack) {
        // A stack of any other item is ignored without notice, and the old one stays; the
        // reference is stored rather than copied, so later changes to that stack show here.
        if (stack.m_150930_(item)) {
            this.stack = stack;
        }
    }

    public ItemStack getStackIn() {
        return stack;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(m_252754_(), m_252907_(), 0);
        // Only the two screen axes are scaled, so at zoom 2 a 16-pixel icon covers 32 pixels from
        // the corner.
        graphics.m_280168_().m_85841_(zoom, zoom, 1);
        graphics.m_280480_(stack, 0, 0);
        graphics.m_280168_().m_85849_();
    }
}
