/*
 * Sends a slot index and a stack from client to server. encode writes the int and then the stack,
 * in the order the buffer constructor reads them back. The change is applied only when a sending
 * player exists.
 */
package willow.train.kuayue.network.c2s;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Puts a stack edited on the client into the same inventory slot of the sending player.
 */
public class InventoryUpdatePacket {
    private final int slot;
    private final ItemStack stack;

    public InventoryUpdatePacket(int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack;
    }

    public InventoryUpdatePacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.m_130267_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(slot);
        buf.m_130055_(stack);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The slot change is queued onto the server thread instead of running on the network
        // thread.
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) {
                player.m_150109_().m_6836_(slot, stack);
            }
        });
        context.get().setPacketHandled(true);
    }
}
