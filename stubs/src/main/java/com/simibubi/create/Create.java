// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create;

import com.simibubi.create.content.trains.GlobalRailwayManager;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Create.ID)
public class Create {
    public static final String ID = "create";
    public static final GlobalRailwayManager RAILWAYS = new GlobalRailwayManager();

    /**
     * Only items are registered here, unlike Create's construction.
     */
    public Create() {
        AllItems.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
