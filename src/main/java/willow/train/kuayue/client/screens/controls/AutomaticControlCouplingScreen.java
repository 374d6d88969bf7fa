/*
 * Client screen that edits the list of coupling entries stored on the stack in the player's
 * inventory slot f_35977_. The constructor reads that stack, turns each CouplingDisplayData into a
 * numbered ACCTagBox and sizes a ScrollBar to the list, and m_7856_ then centres a 256x162 area
 * and places the go button. Each render pass drops boxes flagged for removal and renumbers the
 * rest. It shows at most two boxes, starting at the scroll bar position, and marks only those
 * visible so that clicks, keys and characters reach just them. The go button runs onCloseSuccess,
 * which rewrites the item from the boxes, stores the stack and sends it to the server before
 * closing.
 */
package willow.train.kuayue.client.screens.controls;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import willow.train.kuayue.client.menus.AutomaticControlCouplingMenu;
import willow.train.kuayue.client.screens.KuayueInventory;
import willow.train.kuayue.client.screens.controls.widget.ACCTagBox;
import willow.train.kuayue.client.screens.controls.widget.ScrollBar;
import willow.train.kuayue.client.screens.widget.DoubleImageButton;
import willow.train.kuayue.init.client.ImageInit;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.network.KuayueNetworkHandler;
import willow.train.kuayue.network.c2s.InventoryUpdatePacket;
import willow.train.kuayue.util.client.RenderableItem;
import willow.train.kuayue.util.client.RenderablePicture;

public class AutomaticControlCouplingScreen extends AbstractContainerScreen<AutomaticControlCouplingMenu> {
    public static final ImageInit.ImageRegex CONTROLLER_REGEX = ImageInit.register("textures/gui/controller/controller.png", 0);
    public static final Component TITLE = Component.m_237115_("container.kuayue.acc.title");
    /**
     * Pictures cut from the controller texture; background and emptyBg are zoomed here, while the
     * go button pictures get their zoom through goBtn.setZoom.
     */
    public final RenderablePicture background;
    public final RenderablePicture goBtnUp;
    public final RenderablePicture goBtnDown;
    public final RenderablePicture emptyBg;
    ScrollBar scrollBar;
    /**
     * Stack read from the inventory at construction; every edit made on this screen is applied to
     * it in onCloseSuccess and then written back to the same slot.
     */
    ItemStack holding;
    /**
     * Top-left corner of the 256x162 area, set in m_7856_; every element is drawn at an offset
     * from it.
     */
    int x, y;
    private final float zoom = 2F;
    ItemRenderer renderer;
    private RenderableItem iconItem;
    private DoubleImageButton goBtn;
    /**
     * Boxes in display order; a box removed from this list loses its entry when onCloseSuccess
     * rebuilds the item.
     */
    List<ACCTagBox> tagList = Lists.newArrayList();


    public AutomaticControlCouplingScreen(AutomaticControlCouplingMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        background = new RenderablePicture(CONTROLLER_REGEX, 128, 81);
        goBtnDown = new RenderablePicture(CONTROLLER_REGEX, 0, 81, 17, 11);
        goBtnUp = new RenderablePicture(CONTROLLER_REGEX, 0, 92, 17, 11);
        emptyBg = new RenderablePicture(KuayueInventory.INVENTORY_REGEX, 0, 91, 110, 14);
        emptyBg.zoom(zoom);
        background.zoom(zoom);

        if (Minecraft.m_91087_().f_91074_ != null) {
            Inventory inventory = Minecraft.m_91087_().f_91074_.m_150109_();
            holding = inventory.m_8020_(inventory.f_35977_);
        }

        // Only a coupling item yields entries; for any other stack tagList stays empty and render
        // shows the empty message.
        if (holding.m_150930_(ResourceItemInit.AutomaticControlCoupling.get())) {
            List<AutomaticControlCouplingItem.CouplingDisplayData>
                    datas = AutomaticControlCouplingItem.getDisplayDatas(holding);
            // Labels start at 1 here, but the first render replaces them with list positions
            // starting at 0.
            int counter = 1;
            for (AutomaticControlCouplingItem.CouplingDisplayData d : datas) {
                tagList.add(new ACCTagBox(d, zoom, counter));
                counter++;
            }
        }
        goBtn = new DoubleImageButton(goBtnUp, goBtnDown, pButton -> onCloseSuccess());
        goBtn.setZoom(zoom);

        // The bar steps over one position per box, and setElementCount(2) gives it the two boxes
        // that render shows at once.
        scrollBar = new ScrollBar(0, 0, 12, 86, tagList.size(), true);
        scrollBar.setElementCount(2);

        iconItem = new RenderableItem(holding, 36, 36);

    }

    /**
     * Left empty: all drawing, background included, happens in m_88315_.
     */
    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Without a current screen the layout is skipped, x and y stay 0 and renderer stays null,
        // which hides the item icon.
        if (Minecraft.m_91087_().f_91080_ == null) {
            return;
        }
        int width = Minecraft.m_91087_().f_91080_.f_96543_;
        int height = Minecraft.m_91087_().f_91080_.f_96544_;
        renderer = Minecraft.m_91087_().m_91291_();
        // Centres the area; for example a 480x270 screen gives x = 112 and y = 54.
        x = (width - 256) / 2;
        y = (height - 162) / 2;

        goBtn.m_252865_(x + 208);
        goBtn.m_253211_(y + 132);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partial) {
        background.renderLazy(x, y);
        ACCTagBox.renderTextCentered(guiGraphics, TITLE.m_6881_().m_130940_(ChatFormatting.BOLD), x + 128, y + 15);

        if (!tagList.isEmpty()) {
            // Removal takes effect here, on the frame after a removal button sets its flag, and
            // the bar length is shrunk before its position is read.
            tagList.removeIf(ACCTagBox::shouldRemove);
            scrollBar.setExactLength(tagList.size());

            // Every box is hidden first, so only the up to two drawn below have f_93624_ set; the
            // input handlers use that flag to skip boxes off the page.
            tagList.forEach(box -> {
                box.index = String.valueOf(tagList.indexOf(box));
                box.f_93624_ = false;
            });

            // Each slot has its own size check: with getRencent() = 3 and four boxes, only box 3
            // is drawn, at y + 42, and the second slot, 40 pixels lower, stays empty.
            if (tagList.size() > scrollBar.getRencent()) {
                tagList.get(scrollBar.getRencent()).m_264152_(x + 10, y + 42);
                tagList.get(scrollBar.getRencent()).f_93624_ = true;
                tagList.get(scrollBar.getRencent()).m_88315_(guiGraphics, mouseX, mouseY, partial);
            }
            if (tagList.size() > scrollBar.getRencent() + 1) {
                tagList.get(scrollBar.getRencent() + 1).m_264152_(x + 10, y + 82);
                tagList.get(scrollBar.getRencent() + 1).f_93624_ = true;
                tagList.get(scrollBar.getRencent() + 1).m_88315_(guiGraphics, mouseX, mouseY, partial);
            }

            scrollBar.m_252865_(x + 238);
            scrollBar.m_253211_(y + 34);
            scrollBar.m_88315_(guiGraphics, mouseX, mouseY, partial);
        } else {
            emptyBg.renderLazy(x + 1 + 16, y + 62);
            ACCTagBox.renderTextCentered(guiGraphics, Component.m_237115_("container.kuayue.acc.empty"), x + 128F, y + 76F);
        }

        if (renderer != null && holding != null) {
            iconItem.renderCentered(guiGraphics, renderer, x + 30, y + 144);
        }

        goBtn.m_88315_(guiGraphics, mouseX, mouseY, partial);
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        // Every child gets the click whatever the others return, and super still runs at the end.
        scrollBar.m_5716_(pMouseX, pMouseY);
        goBtn.m_6375_(pMouseX, pMouseY, pButton);
        tagList.forEach(box -> {
            if (box.f_93624_)
                box.m_6375_(pMouseX, pMouseY, pButton);
        });
        return super.m_6375_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
        // A release the go button reports as handled ends the call here, so the scroll bar and the
        // boxes do not see it.
        if (goBtn.m_6348_(pMouseX, pMouseY, pButton)) return true;
        scrollBar.m_7691_(pMouseX, pMouseY);
        tagList.forEach(box -> {
            if (box.f_93624_)
                box.m_6348_(pMouseX, pMouseY, pButton);
        });
        return super.m_6348_(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        // Scrolling takes focus from every box, hidden ones included, so no box stays in editing
        // state after the page moves.
        tagList.forEach(ACCTagBox::forceLoseFocus);
        scrollBar.m_6050_(pMouseX, pMouseY, pDelta);
        return super.m_6050_(pMouseX, pMouseY, pDelta);
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        tagList.forEach(box -> {
            if (box.f_93624_) {
                box.m_7933_(pKeyCode, pScanCode, pModifiers);
            }
        });
        // While a name is typed, keys but Escape stay with it: the inventory key (E) would close the
        // screen and lose the edits.
        if (pKeyCode != 256 && tagList.stream().anyMatch(box -> box.f_93624_ && box.isEditing())) return true;
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    // do not close the screen directly. Always invoke this and the screen
    // will be closed. Otherwise the changes of the item may be lost.
    public void onCloseSuccess() {
        // Entries are rebuilt from scratch: all stored blocks are removed, then one is added per
        // remaining box in list order, and removeBasic runs instead when no box is left.
        if (holding.m_41720_() instanceof AutomaticControlCouplingItem) {
            AutomaticControlCouplingItem.removeAllBlock(holding);
            if (tagList.isEmpty()) {
                AutomaticControlCouplingItem.removeBasic(holding);
            } else {
                tagList.forEach(box -> AutomaticControlCouplingItem.addBlock(holding, box.getNewData()));
            }
        }

        // The stack goes back into the same slot locally and is sent with that slot index, so the
        // server gets the edited stack before the screen closes.
        if (Minecraft.m_91087_().f_91074_ != null) {
            Inventory inventory = Minecraft.m_91087_().f_91074_.m_150109_();
            inventory.m_6836_(inventory.f_35977_, holding);
            KuayueNetworkHandler.sendToServer(new InventoryUpdatePacket(inventory.f_35977_, holding));
        }
        super.m_7379_();
    }

    @Override
    public boolean m_5534_(char pCodePoint, int pModifiers) {
        tagList.forEach(box -> {
            if (box.f_93624_)
                box.m_5534_(pCodePoint, pModifiers);
        });
        return super.m_5534_(pCodePoint, pModifiers);
    }
}
