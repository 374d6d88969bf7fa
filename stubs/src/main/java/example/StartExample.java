// The start example: it stands in for the host's game session (Forge loading the mod, a server
// and a client with one player) and plays that player for one short session.
package example;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import willow.train.kuayue.init.block_init.BlockInit;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

public class StartExample {
    public static void main(String[] args) {
        for (Object mod : ModLoader.loadMods()) {
            System.out.println("Loaded mod " + mod.getClass().getName());
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(Level.f_46428_);
        // Minecraft's MinecraftServer is abstract and has no empty constructor, but this stub's
        // can be built bare.
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(level, "Dev");
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, "Dev");

        BlockPos a = new BlockPos(0, 64, 0);
        BlockPos b = new BlockPos(6, 64, 0);
        click(player, new ItemStack(BlockInit.CATENARY_GRID_A.get()), a);
        click(player, new ItemStack(BlockInit.CATENARY_GRID_A.get()), b);
        ItemStack wire = new ItemStack(CatenaryItemInit.GeneralCatenry.get());
        click(player, wire, a);
        click(player, wire, b);
        for (int i = 0; i < 3; i++) {
            server.tick();
        }

        for (BlockPos pos : new BlockPos[] {a, b}) {
            CatenaryBlockEntity be = (CatenaryBlockEntity) level.m_7702_(pos);
            System.out.println("Block at " + pos + ": " + ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_()) + ", graph "
                    + be.getGraphId() + ", voltage " + be.getAdditionalDataSlot().m_128457_("voltage"));
            for (CatenaryConnectionSaveData d : CatenaryConnectionSaveData.readSidedFromNBT(be.m_187482_(), "connections")) {
                System.out.println("  wire: point " + d.getPoint1() + " to point " + d.getPoint2()
                        + " of the block at offset " + d.getPos2() + ", type " + d.getType());
            }
        }
        // The stub's ServerPlayer records messages in this list, while Minecraft's sends them over
        // the network to the client.
        for (Component message : player.messages) {
            System.out.println("Player message: " + message.getString());
        }
    }

    /** The player right-clicks the top of the block at pos holding the stack, as the host does. */
    private static void click(ServerPlayer player, ItemStack held, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // This is a static call without the stack, while Minecraft calls useItemOn on the player's
        // game mode and passes the held stack too.
        ServerPlayerGameMode.useItemOn(player, player.m_9236_(), InteractionHand.MAIN_HAND, hit);
    }
}
