/*
 * Registers the wire items and the scissors on their own item register, which register(bus)
 * attaches to the mod bus. The two wire items are the same GeneralCatenary class and differ only
 * in the connection type each writes into the stack it is used with.
 */
package willow.train.kuayue.init.item_init;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.item.catenary.GeneralCatenary;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

public class CatenaryItemInit {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Main.MOD_ID);

    public static final RegistryObject<Item> GeneralCatenry =
            ITEMS.register("general_catenary", () -> new GeneralCatenary(new Item.Properties(), CatenaryConnectionTypes.CATENARY));
    public static final RegistryObject<Item> StraightCatenary =
            ITEMS.register("straight_catenary", () -> new GeneralCatenary(new Item.Properties(), CatenaryConnectionTypes.STRAIGHT));
    /**
     * The scissors are a plain Item with no behaviour added here.
     */
    public static final RegistryObject<Item> CatenaryScissors =
            ITEMS.register("catenary_scissors", () -> new Item(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
