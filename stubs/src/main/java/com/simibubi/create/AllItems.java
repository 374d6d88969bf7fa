// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AllItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Create.ID);

    public static final RegistryObject<WrenchItem> WRENCH = ITEMS.register("wrench", () -> new WrenchItem(new Item.Properties()));
    /**
     * Goggles are a plain Item here, while Create registers a GogglesItem.
     */
    public static final RegistryObject<Item> GOGGLES = ITEMS.register("goggles", () -> new Item(new Item.Properties()));

    static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
