/*
 * Registers AutomaticControlCouplingItem, AnimatableBlockControllerItem, TicketItem and CardItem
 * on another item register, which register(bus) attaches to the mod bus. All four use the same
 * Item.Properties setup with m_41487_(1).
 */
package willow.train.kuayue.init.item_init;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.item.AnimatableBlockControllerItem;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.item.tickets.CardItem;
import willow.train.kuayue.item.tickets.TicketItem;

public class ResourceItemInit {
    /**
     * This register shares the mod namespace with BlockInit.BLOCK_ITEMS and
     * CatenaryItemInit.ITEMS, so each item name may appear in only one of them.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Main.MOD_ID);

    public static final RegistryObject<Item> AutomaticControlCoupling =
            ITEMS.register("automatic_control_coupling", () -> new AutomaticControlCouplingItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> AnimatableBlockController =
            ITEMS.register("animatable_block_controller", () -> new AnimatableBlockControllerItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> Ticket =
            ITEMS.register("ticket", () -> new TicketItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> Card =
            ITEMS.register("card", () -> new CardItem(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
