/*
 * Widget row for one animatable block controller entry, made of a 110x28 background scaled by
 * zoom, a scrolling list of interaction names and an item slot. The constructor fills the list
 * with each interaction group's title followed by that group's interactions, then moves the cursor
 * to the number saved under "recent". It puts the coupling stack generated from the tag into the
 * slot unless that stack matches Items.f_41852_. getSlot and getNumber hand the chosen stack and
 * cursor back to the caller.
 */
package willow.train.kuayue.client.screens.controls.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.interaction.InteractionProcressor;
import willow.train.kuayue.interaction.base.ICustomInteractionGroup;
import willow.train.kuayue.item.AnimatableBlockControllerItem;
import willow.train.kuayue.util.client.RenderablePicture;

public class ABCTagBox extends AbstractWidget {
    public final RenderablePicture background;
    ScrollingComponentBox box;
    CompoundTag tag;
    ItemSlotButton slot;
    float zoom = 1f;

    public ABCTagBox(CompoundTag tag, Screen screen, ItemRenderer renderer, Button.OnPress onPress, float zoom) {
        // Size scales with zoom; zoom 2 gives 220x56.
        super(0, 0, (int) (110 * zoom), (int) (28 * zoom), Component.m_237119_());
        background = new RenderablePicture(ACCTagBox.CONTROLLER_REGEX, 17, 95, 110, 28);
        this.tag = tag;
        this.zoom = zoom;
        background.zoom(zoom);
        box = new ScrollingComponentBox(Minecraft.m_91087_().f_91062_, (int) (47 * zoom), (int) (8 * zoom));

        CompoundTag recentTag = tag.m_128469_("recent");
        // Entry order follows the key order of INTERACTIONS, so a stored number points to the same
        // interaction only while that order is unchanged.
        for (String groupKey : InteractionProcressor.INTERACTIONS.keySet()) {
            ICustomInteractionGroup group = InteractionProcressor.getGroup(groupKey);
            box.addTitle(group.descriptionId());
            for (String subKey : group.interactions().keySet()) {
                box.addComponent(group.getInteraction(subKey).descriptionKey());
            }
        }
        // The saved number is set through setCursorWithoutTitle and read back through
        // getCursorWithoutTitle, so it round-trips in the same counting.
        box.setCursorWithoutTitle(recentTag.m_128451_("number"));

        slot = new ItemSlotButton((int) (16 * zoom), (int) (16 * zoom), zoom, screen, renderer, onPress, ResourceItemInit.AutomaticControlCoupling.get());

        ItemStack inner = AnimatableBlockControllerItem.generateCoupling(tag);
        if (inner.m_150930_(Items.f_41852_)) return;
        slot.putStackIn(inner);
    }

    /**
     * Children sit at fixed offsets scaled by zoom; with zoom 2 and x = 100, the list starts at x
     * 150 and the slot at x 266.
     */
    public void m_264152_(int x, int y) {
        this.m_252865_(x);
        this.m_253211_(y);
        box.m_252865_(x + (int) (25 * zoom));
        box.m_253211_(y + (int) (11 * zoom));
        slot.m_252865_(x + (int) (83 * zoom));
        slot.m_253211_(y + (int) (7 * zoom));
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        background.renderLazy(m_252754_(), m_252907_());

        slot.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);

        box.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // The list gets the scroll first; the widget's own handling runs only when the list does
        // not take it.
        if (box.m_6050_(pMouseX, pMouseY, pDelta)) return true;
        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Only the slot gets clicks; the list is never passed a click here.
        if (slot.m_6375_(pMouseX, pMouseY, pButton)) return true;

        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
        // Returns the slot's result alone, without calling super.
        return slot.m_6348_(pMouseX, pMouseY, pButton);
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    public ItemStack getSlot() {
        return slot.getStackIn();
    }

    public int getNumber() {
        return box.getCursorWithoutTitle();
    }
}
