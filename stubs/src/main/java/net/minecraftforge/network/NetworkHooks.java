// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        // One counter for all players, unlike Forge, which uses each player's own; ids still run 1
        // to 100.
        containerCounter = containerCounter % 100 + 1;
        int windowId = containerCounter;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        // The old menu is not closed and no open event is posted, unlike Forge.
        player.f_36096_ = menu;
        // One JVM: the open-screen message reaches the local client when it is this player.
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            openOnClient(menu.m_6772_(), windowId, containerSupplier.m_5446_(), extraData);
        }
    }

    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int windowId, Component title,
                                                                      FriendlyByteBuf extraData) {
        Minecraft mc = Minecraft.m_91087_();
        MenuScreens.getScreenFactory(type, mc, windowId, title).ifPresent(factory -> {
            T menu = type.create(windowId, mc.f_91074_.m_150109_(), extraData);
            mc.f_91074_.f_36096_ = menu;
            mc.m_91152_(factory.create(menu, mc.f_91074_.m_150109_(), title));
        });
    }
}
