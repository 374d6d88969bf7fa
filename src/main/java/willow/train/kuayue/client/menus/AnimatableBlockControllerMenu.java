/*
 * Keeps all of the coupling menu's behaviour and swaps in only its own registered menu type; the
 * buffer constructor ignores its data.
 */
package willow.train.kuayue.client.menus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

import willow.train.kuayue.init.MenuInit;

/**
 * The menu behind the controller's screen, which, like the coupling editor, works on the stack in
 * the selected slot.
 */
public class AnimatableBlockControllerMenu extends AutomaticControlCouplingMenu {
    public AnimatableBlockControllerMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory);
    }

    /**
     * Goes through the protected parent constructor so that the parent's own menu type is not
     * used.
     */
    public AnimatableBlockControllerMenu(int id, Inventory inventory) {
        super(MenuInit.ANIMATABLE_BLOCK_CONTROLLER.get(), id);
    }
}
