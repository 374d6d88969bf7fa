/*
 * Carries a position and three offsets from the client, and handle applies them to the block
 * entity on the server. encode and the buffer constructor must keep the same order: pos, then x,
 * y, z.
 */
package willow.train.kuayue.network.c2s;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import willow.train.kuayue.tile_entity.CatenaryBlockEntity;

/**
 * The x/y/z offsets set in a catenary block's wrench screen, for the block entity on the server.
 */
public class CatenaryOffsetPacket {
    private final BlockPos pos;
    private final float x;
    private final float y;
    private final float z;

    public CatenaryOffsetPacket(BlockPos pos, float x, float y, float z) {
        this.pos = pos;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public CatenaryOffsetPacket(FriendlyByteBuf buf) {
        this(buf.m_130135_(), buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeFloat(x);
        buf.writeFloat(y);
        buf.writeFloat(z);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The work runs later on the server thread, while the packet is marked handled at once
        // outside it.
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // A missing sender, or a position with no CatenaryBlockEntity in the sender's level,
            // drops the packet without any effect.
            if (player != null && player.m_9236_().m_7702_(pos) instanceof CatenaryBlockEntity be) {
                be.setOffset(x, y, z);
            }
        });
        context.get().setPacketHandled(true);
    }
}
