/*
 * Provides a container menu with no slots. Both public constructors end in the protected one,
 * which lets a subclass supply its own MenuType while keeping these overrides; the buffer
 * constructor drops its data.
 */
package willow.train.kuayue.client.menus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import willow.train.kuayue.init.MenuInit;

/**
 * The menu behind the coupling editor; the editor works on the stack in the selected slot.
 */
public class AutomaticControlCouplingMenu extends AbstractContainerMenu {
    public AutomaticControlCouplingMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        this(id, inventory);
    }

    public AutomaticControlCouplingMenu(int id, Inventory inventory) {
        this(MenuInit.AUTOMATIC_CONTROL_COUPLING.get(), id);
    }

    protected AutomaticControlCouplingMenu(MenuType<?> type, int id) {
        super(type, id);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu adds no slots, so ItemStack.f_41583_ is returned for every index.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Every player gets true; nothing about the player or the stack is checked.
        return true;
    }
}
