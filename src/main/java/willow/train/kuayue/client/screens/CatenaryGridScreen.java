package willow.train.kuayue.client.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import willow.train.kuayue.client.menus.CatenaryGridMenu;

/**
 * The wrench screen of a catenary block: its position and type, and its x/y/z offsets to edit.
 */
public class CatenaryGridScreen extends AbstractContainerScreen<CatenaryGridMenu> {
    public CatenaryGridScreen(CatenaryGridMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }
}
