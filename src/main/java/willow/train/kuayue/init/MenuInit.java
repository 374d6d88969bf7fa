/*
 * Registers the mod's three menu types on a deferred register that register(bus) attaches to the
 * mod bus. Each type is made with IForgeMenuType.create. On the client, the menu is therefore
 * constructed from the window id, the player's inventory and the extra buffer the server sent when
 * opening it.
 */
package willow.train.kuayue.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.client.menus.AnimatableBlockControllerMenu;
import willow.train.kuayue.client.menus.AutomaticControlCouplingMenu;
import willow.train.kuayue.client.menus.CatenaryGridMenu;

public class MenuInit {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, Main.MOD_ID);

    /**
     * AutomaticControlCouplingItem.openFromMainHand writes nothing into that buffer, both for this
     * menu and for ANIMATABLE_BLOCK_CONTROLLER, so their client-side constructors receive an empty
     * one.
     */
    public static final RegistryObject<MenuType<AutomaticControlCouplingMenu>> AUTOMATIC_CONTROL_COUPLING =
            MENUS.register("automatic_control_coupling", () -> IForgeMenuType.create(AutomaticControlCouplingMenu::new));
    public static final RegistryObject<MenuType<AnimatableBlockControllerMenu>> ANIMATABLE_BLOCK_CONTROLLER =
            MENUS.register("animatable_block_controller", () -> IForgeMenuType.create(AnimatableBlockControllerMenu::new));
    public static final RegistryObject<MenuType<CatenaryGridMenu>> CATENARY_GRID =
            MENUS.register("catenary_grid", () -> IForgeMenuType.create(CatenaryGridMenu::new));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
