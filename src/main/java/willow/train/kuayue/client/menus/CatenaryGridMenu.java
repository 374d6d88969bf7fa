/*
 * Holds one block entity as its only state; the screen reads its offsets, position and type
 * through the public field. The server constructor takes it as given, while the buffer constructor
 * casts whatever the client level holds at the written position.
 */
package willow.train.kuayue.client.menus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import willow.train.kuayue.init.MenuInit;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;

/**
 * The wrench menu of a catenary block; the client finds the block entity by the position the
 * server writes.
 */
public class CatenaryGridMenu extends AbstractContainerMenu {
    public final CatenaryBlockEntity blockEntity;

    public CatenaryGridMenu(int id, Inventory inventory, FriendlyByteBuf extraData) {
        // The buffer must hold the position the server wrote, and the object found there is cast
        // to CatenaryBlockEntity.
        this(id, inventory, (CatenaryBlockEntity) inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public CatenaryGridMenu(int id, Inventory inventory, CatenaryBlockEntity blockEntity) {
        super(MenuInit.CATENARY_GRID.get(), id);
        this.blockEntity = blockEntity;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity depends on the block entity alone, not on the player or their distance.
        return !blockEntity.m_58901_();
    }
}
