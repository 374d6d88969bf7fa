/*
 * Keeps each player's clicks in memory only, and a wire is made in two steps: canConnect, then
 * connect.
 */
package willow.train.kuayue.catenary.old;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.entity.CatenaryBaseEntity;
import willow.train.kuayue.init.EntityInit;

/**
 * Remembers the ports each player has clicked with the wire item; once two ports of two different
 * blocks are known, a wire entity is hung between them.
 */
public class CatenaryConnectionHandler {
    private final HashMap<UUID, List<Port>> ports = new HashMap<>();

    private record Port(Level level, Vec3 pos, String type, BlockPos block) {
    }

    /**
     * A second click on the same block replaces its earlier port, and only the latest two ports
     * are kept: clicks on blocks A, B and C leave B and C.
     */
    public void registerPos(Player player, Level level, Vec3 pos, String type, BlockPos block) {
        List<Port> list = ports.computeIfAbsent(player.m_20148_(), id -> new ArrayList<>());
        list.removeIf(p -> p.block().equals(block));
        list.add(new Port(level, pos, type, block));
        if (list.size() > 2) {
            list.remove(0);
        }
    }

    /**
     * True only with exactly two ports on two different blocks.
     */
    public boolean canConnect(Player player) {
        List<Port> list = ports.get(player.m_20148_());
        return list != null && list.size() == 2 && !list.get(0).block().equals(list.get(1).block());
    }

    public void connect(Player player) {
        // Removing the list makes the next wire start from empty; call this only after canConnect
        // is true, since a missing list or fewer than two ports throws.
        List<Port> list = ports.remove(player.m_20148_());
        Port a = list.get(0);
        Port b = list.get(1);
        // The wire entity is added to the level of the first port.
        a.level().m_7967_(new CatenaryBaseEntity(EntityInit.CATENARY.get(), a.level(), a.pos(), b.pos(), a.block(), b.block()));
    }
}
