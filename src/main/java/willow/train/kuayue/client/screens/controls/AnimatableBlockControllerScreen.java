/*
 * Lets the player edit a controller stack. The constructor captures the selected stack and builds
 * one ABCTagBox over its tag, at zoom 2. Pressing the box's slot pulls a coupling from
 * inventory.f_35974_. m_7856_ places the box at f_97735_, f_97736_ each time it runs. m_7379_
 * writes the box's number and slot back onto the captured stack, then sends the whole stack with
 * the slot index.
 */
package willow.train.kuayue.client.screens.controls;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import willow.train.kuayue.client.menus.AnimatableBlockControllerMenu;
import willow.train.kuayue.client.screens.controls.widget.ABCTagBox;
import willow.train.kuayue.client.screens.controls.widget.ItemSlotButton;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.network.KuayueNetworkHandler;
import willow.train.kuayue.network.c2s.InventoryUpdatePacket;

/**
 * Chooses the interaction and the coupling of the controller in inventory slot f_35977_. The choice
 * reaches that stack, here and on the server, when the screen closes.
 */
public class AnimatableBlockControllerScreen extends AbstractContainerScreen<AnimatableBlockControllerMenu> {
    private final Inventory inventory;
    /**
     * Taken once in the constructor; every later read and write in this screen goes to this same
     * object.
     */
    private final ItemStack holding;
    private final ABCTagBox tagBox;

    public AnimatableBlockControllerScreen(AnimatableBlockControllerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        inventory = pPlayerInventory;
        holding = inventory.m_8020_(inventory.f_35977_);
        // Pressing the slot puts the first coupling of the inventory into it.
        tagBox = new ABCTagBox(holding.m_41784_(), this, Minecraft.m_91087_().m_91291_(), b -> inventory.f_35974_.stream()
                .filter(stack -> stack.m_150930_(ResourceItemInit.AutomaticControlCoupling.get()))
                .findFirst().ifPresent(((ItemSlotButton) b)::putStackIn), 2F);
        // The tag box at zoom 2, with the title above it.
        f_97726_ = 220;
        f_97727_ = 56;
        f_97729_ = -12;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Runs again on each m_7856_, so the box follows the current f_97735_ and f_97736_.
        tagBox.m_264152_(f_97735_, f_97736_);
        m_142416_(tagBox);
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
    }

    @Override
    public void m_7379_() {
        // Written before the packet is built, so the stack sent to the server already carries the
        // new number and coupling.
        holding.m_41698_("recent").m_128405_("number", tagBox.getNumber());
        // An empty slot leaves any "coupling" tag already on the stack untouched rather than
        // clearing it.
        if (!tagBox.getSlot().m_41619_()) {
            holding.m_41784_().m_128365_("coupling", tagBox.getSlot().m_41739_(new CompoundTag()));
        }
        KuayueNetworkHandler.sendToServer(new InventoryUpdatePacket(inventory.f_35977_, holding));
        // super.m_7379_ runs last, after the stack has been updated and sent.
        super.m_7379_();
    }
}
