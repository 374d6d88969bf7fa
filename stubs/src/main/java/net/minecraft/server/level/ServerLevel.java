// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * The server side of a dimension. Positions passed to sendBlockUpdated (m_7260_) are sent at the
 * end of the next {@link #tick()}, as the host does, to the client-side level of the same
 * dimension made last (if any): the block state, then the block entity's update packet
 * (m_58483_) through its onDataPacket.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<BlockPos> changed = new LinkedHashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.disk, dimension.m_135782_() + "/");
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        synchronized (changed) {
            // The change is queued without any check of which players can see the chunk; the host
            // sends block updates only to players tracking it.
            changed.add(pos.m_7949_());
        }
    }

    @Override
    public void tick() {
        super.tick();
        List<BlockPos> send;
        synchronized (changed) {
            send = List.copyOf(changed);
            changed.clear();
        }
        Level client = clientView(m_46472_());
        if (client == null) {
            return;
        }
        for (BlockPos pos : send) {
            client.m_7731_(pos, m_8055_(pos), 3);
            BlockEntity be = m_7702_(pos);
            BlockEntity clientBe = client.m_7702_(pos);
            if (be != null && clientBe != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
                clientBe.onDataPacket(new Connection(), packet);
            }
        }
    }
}
