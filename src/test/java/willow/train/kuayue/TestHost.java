/*
 * Sets up a world for tests: the constructor loads the mod and builds a server, a client level and
 * a player on each side; place, use and tick then drive that world as a player would. Tests make
 * one host per case, or two when checking save and load.
 */
package willow.train.kuayue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod as the start example does, then gives each test a fresh server with an overworld,
 * a client level of the same dimension and one player on each side (the same name, so the same
 * UUID), as the host would.
 */
public class TestHost {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final ClientLevel clientLevel;
    public final LocalPlayer localPlayer;

    public TestHost() {
        ModLoader.loadMods();
        // The charge graph is static, so it is cleared to keep graph ids from one test out of the
        // next.
        Main.CHARGE_GRAPH.clear();
        clientLevel = new ClientLevel(Level.f_46428_);
        server = new MinecraftServer();
        level = server.m_129783_();
        player = new ServerPlayer(level, "Dev");
        localPlayer = new LocalPlayer(clientLevel, "Dev");
        // Points the Minecraft singleton at this client level and player, with no screen open, so
        // client code sees the newest host.
        Minecraft.m_91087_().f_91073_ = clientLevel;
        Minecraft.m_91087_().f_91074_ = localPlayer;
        Minecraft.m_91087_().f_91080_ = null;
    }

    public static Block block(String name) {
        return ForgeRegistries.BLOCKS.getValue(Main.asResource(name));
    }

    public static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    /**
     * Places the block's item at pos as the player does, the player facing the given way, and
     * runs a tick so that the client level sees it.
     */
    public BlockPos place(Block block, BlockPos pos, Direction facing) {
        // Turns the player to the facing's yaw, which blocks use to pick their own facing when
        // placed.
        player.m_146922_(facing.m_122435_());
        ItemStack stack = new ItemStack(block.m_5456_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Aims at the block's centre as if clicking its top face.
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
        server.tick();
        // Returns pos as given, not the position where the item actually put the block.
        return pos;
    }

    /**
     * The player right-clicks the block at pos holding the stack in the main hand.
     */
    public InteractionResult use(Player who, ItemStack held, BlockPos pos) {
        // Overwrites the main hand each time, so the caller's stack is the one used and changed.
        who.m_21008_(InteractionHand.MAIN_HAND, held);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // Runs on the player's own level, so a LocalPlayer acts on the client level.
        return ServerPlayerGameMode.useItemOn(who, who.m_9236_(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Advances only the server; tests tick the client level separately where they need it.
     */
    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    public static ResourceLocation id(String path) {
        return Main.asResource(path);
    }
}
