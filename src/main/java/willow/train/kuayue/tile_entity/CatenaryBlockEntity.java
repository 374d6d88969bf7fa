/*
 * Holds one catenary block's wires and ties them to the shared charge graph. connect, removeMe and
 * disconnect edit the saved set and call changed() to mark the render cache stale. On the server
 * they also queue add or remove tasks on Main.CHARGE_GRAPH, and the graph answers through
 * setChargeStatus. Save, load and the data packet all use one tag.
 */
package willow.train.kuayue.tile_entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.Main;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryEndCounterweight;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridA;
import willow.train.kuayue.catenary.data.CatenaryConnection;
import willow.train.kuayue.catenary.data.ConnectionPoint;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.logic.NodeType;
import willow.train.kuayue.catenary.multi_thread.task.AddNodeTask;
import willow.train.kuayue.catenary.multi_thread.task.RemoveNodeTask;
import willow.train.kuayue.catenary.util.ICatenaryConnectable;
import willow.train.kuayue.catenary.util.IChargeable;
import willow.train.kuayue.client.menus.CatenaryGridMenu;
import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

/**
 * Block entity of every new catenary block: it keeps the block's wires from its own side, its
 * state in the power network, and the fine-tuning offsets the renderer applies.
 */
public class CatenaryBlockEntity extends BlockEntity implements ICatenaryConnectable, IChargeable, MenuProvider {
    /**
     * Copied from the block once at construction; type() and getConnectionPointCount() ask the
     * block each time instead.
     */
    public int CATENARY_TYPE;
    public int CONNECTION_POINT_COUNT;
    /**
     * Set through setOffset, which CatenaryOffsetPacket calls, and saved under the same names.
     */
    public float x_offset = 0;
    public float y_offset = 0;
    public float z_offset = 0;

    /**
     * connect makes each entry sided to this block. getPos2 then locates the far block relative to
     * this position through m_121955_.
     */
    protected final Set<CatenaryConnectionSaveData> connections = new HashSet<>();
    /**
     * A cache derived from connections, current only while renderDirty is false.
     */
    protected final HashSet<CatenaryConnection> renderConnections = new HashSet<>();
    /**
     * Holds voltage and overload and, for the counterweight, height.
     */
    protected final CompoundTag additionalData = new CompoundTag();
    protected boolean renderDirty = true;
    /**
     * Set by onChunkUnloaded so m_7651_ can tell an unload from a break.
     */
    protected boolean unloaded = false;
    /**
     * Null until setChargeStatus supplies an id; while it is null, leaveNetwork queues nothing.
     */
    @Nullable
    protected UUID graphId;

    public CatenaryBlockEntity(BlockPos pos, BlockState state) {
        this(BlockEntitiesInit.CATENARY_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * grid() reads the block of the given state, so that block must be a NewCatenaryGridA or this
     * constructor throws ClassCastException.
     */
    protected CatenaryBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.CATENARY_TYPE = grid().type();
        this.CONNECTION_POINT_COUNT = grid().getConnectionPointCount();
    }

    private NewCatenaryGridA grid() {
        return (NewCatenaryGridA) m_58900_().m_60734_();
    }

    @Override
    public List<Vec3> getConnectionPoints() {
        return grid().getConnectionPoints();
    }

    @Override
    public int getConnectionPointCount() {
        return grid().getConnectionPointCount();
    }

    @Override
    public int maxConnectionSize() {
        return grid().maxConnectionSize();
    }

    @Override
    public int type() {
        return grid().type();
    }

    @Override
    public boolean canConnect(CatenaryConnectionTypes types) {
        return grid().canConnect(types);
    }

    @Override
    public float getRotation() {
        return m_58900_().m_61143_(NewCatenaryGridA.FACING).m_122435_();
    }

    @Override
    public ConnectionPoint getConnectionPos(int index) {
        // index must be below getConnectionPoints().size(), or List.get throws.
        return new ConnectionPoint(getConnectionPoints().get(index), m_58899_(), getRotation());
    }

    @Override
    public boolean alreadyHasConnect(BlockPos other) {
        // removeMe, disconnect and toRenderConnection find the far block the same way.
        return connections.stream().anyMatch(d -> m_58899_().m_121955_(d.getPos2()).equals(other));
    }

    @Override
    public boolean full() {
        // At or above the block's limit counts as full; a limit of 2 with two wires returns true.
        return connections.size() >= maxConnectionSize();
    }

    @Override
    public boolean empty() {
        return connections.isEmpty();
    }

    @Override
    public void connect(CatenaryConnectionSaveData data) {
        // The set ignores data equal to an entry it already holds.
        connections.add(data.sided(m_58899_()));
        changed();
        // Only the server queues the graph task; a client-side connect only updates the saved set.
        if (f_58857_ instanceof ServerLevel level) {
            // The node gets a null graph and a copy of the current wires, so later edits here do
            // not reach the queued task.
            Main.CHARGE_GRAPH.addTask(new AddNodeTask(m_58899_(), level, getGraphNode(null)));
        }
    }

    @Override
    public void removeMe() {
        for (CatenaryConnectionSaveData d : connections) {
            // A far position without a CatenaryBlockEntity is skipped.
            if (f_58857_.m_7702_(m_58899_().m_121955_(d.getPos2())) instanceof CatenaryBlockEntity other) {
                other.disconnect(m_58899_());
            }
        }
        connections.clear();
        // leaveNetwork does not reset graphId; only setChargeStatus replaces it.
        leaveNetwork();
        changed();
    }

    /**
     * Drops the wires to the block at pos; a block left with no wire leaves the network.
     */
    protected void disconnect(BlockPos pos) {
        // Every wire to pos goes, whichever connection points it joined.
        connections.removeIf(d -> m_58899_().m_121955_(d.getPos2()).equals(pos));
        if (connections.isEmpty()) {
            leaveNetwork();
        }
        changed();
    }

    protected void leaveNetwork() {
        if (graphId != null && f_58857_ instanceof ServerLevel level) {
            Main.CHARGE_GRAPH.addTask(new RemoveNodeTask(graphId, level, level.m_46472_(), m_58899_()));
        }
    }

    private void changed() {
        renderDirty = true;
        m_6596_();
        if (f_58857_ != null) {
            // The null check covers a block entity that has no level yet.
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
        }
    }

    public CatenaryConnection getFirstConnection() {
        // Throws NoSuchElementException when there is no wire, so check empty() first. The result
        // is built fresh, not taken from renderConnections.
        return toRenderConnection(connections.iterator().next());
    }

    public HashSet<CatenaryConnection> getConnections() {
        // Returns the live cache, which stays stale until updateRenderConnection rebuilds it.
        return renderConnections;
    }

    /**
     * Rebuilds the connections to draw from the saved ones, when they changed or when forced.
     */
    @Override
    public void updateRenderConnection(boolean force) {
        // Without force, a wire whose far block was missing when it was built keeps its null
        // point2 until this block itself changes.
        if (!force && !renderDirty) {
            return;
        }
        renderConnections.clear();
        for (CatenaryConnectionSaveData d : connections) {
            renderConnections.add(toRenderConnection(d));
        }
        renderDirty = false;
    }

    private CatenaryConnection toRenderConnection(CatenaryConnectionSaveData d) {
        BlockPos otherPos = m_58899_().m_121955_(d.getPos2());
        // point2 stays null when there is no level, or when the far position holds no
        // ICatenaryConnectable.
        ConnectionPoint other = f_58857_ != null && f_58857_.m_7702_(otherPos) instanceof ICatenaryConnectable c
                ? c.getConnectionPos(d.getPoint2()) : null;
        return CatenaryConnection.create().point1(getConnectionPos(d.getPoint1())).point2(other).type(d.getType());
    }

    public boolean shouldRender() {
        // Stays false until updateRenderConnection has run, even when wires are saved.
        return !renderConnections.isEmpty();
    }

    /**
     * The network state; for the end counterweight also "height", the count of blocks down to the
     * first block that is not air.
     */
    public CompoundTag getAdditionalDataSlot() {
        if (f_58857_ != null && grid() instanceof NewCatenaryEndCounterweight) {
            // height is removed first, so a stale value never survives a call that finds only air.
            additionalData.m_128473_("height");
            // Trace: a block at y 70 with air from 69 down to 66 and a non-air block at 65 gets
            // height 70 - 65 = 5. Air all the way down to f_58857_.m_141937_() leaves no height at
            // all.
            for (BlockPos p = m_58899_().m_7495_(); p.m_123342_() >= f_58857_.m_141937_(); p = p.m_7495_()) {
                if (!f_58857_.m_8055_(p).m_60795_()) {
                    additionalData.m_128405_("height", m_58899_().m_123342_() - p.m_123342_());
                    break;
                }
            }
        }
        return additionalData;
    }

    /**
     * Placed looking sideways, at a wall; looking up or down puts it on a ceiling or a floor.
     */
    public boolean isOnWall() {
        Direction facing = m_58900_().m_61143_(NewCatenaryGridA.FACING);
        return facing != Direction.UP && facing != Direction.DOWN;
    }

    public void setOffset(float x, float y, float z) {
        x_offset = x;
        y_offset = y;
        z_offset = z;
        changed();
    }

    /**
     * A broken block drops its wires; a block only unloaded with its chunk keeps them.
     */
    @Override
    public void m_7651_() {
        // A client-side removal never touches other blocks or the network.
        if (!unloaded && f_58857_ instanceof ServerLevel) {
            removeMe();
        }
        super.m_7651_();
    }

    @Override
    public void onChunkUnloaded() {
        unloaded = true;
    }

    @Override
    public GraphNode getGraphNode(ChargedGraph graph) {
        // graph is passed through unchanged; connect hands in null.
        return new GraphNode(graph, m_58899_(), NodeType.CATENARY_GRID, new HashSet<>(connections));
    }

    @Override
    public UUID getGraphId() {
        return graphId;
    }

    @Override
    public void setChargeStatus(UUID graphId, float voltage, boolean overload) {
        // The new id replaces any earlier one. voltage and overload go into additionalData, which
        // save writes under "additional".
        this.graphId = graphId;
        additionalData.m_128350_("voltage", voltage);
        additionalData.m_128379_("overload", overload);
        changed();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        for (CatenaryConnectionSaveData d : connections) {
            // Every wire goes under the same "connections" key through saveSidedToNBT, and
            // readSidedFromNBT reads them back on load.
            d.saveSidedToNBT(tag, "connections");
        }
        tag.m_128350_("x_offset", x_offset);
        tag.m_128350_("y_offset", y_offset);
        tag.m_128350_("z_offset", z_offset);
        tag.m_128365_("additional", additionalData.m_6426_());
        // No "graph" key is written without a graph, and load then sets graphId to null.
        if (graphId != null) {
            tag.m_128362_("graph", graphId);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing first makes a load or data packet replace the wires instead of merging them, so
        // wires removed on the server also disappear on the client.
        connections.clear();
        connections.addAll(CatenaryConnectionSaveData.readSidedFromNBT(tag, "connections"));
        x_offset = tag.m_128457_("x_offset");
        y_offset = tag.m_128457_("y_offset");
        z_offset = tag.m_128457_("z_offset");
        additionalData.m_128391_(tag.m_128469_("additional"));
        graphId = tag.m_128441_("graph") ? tag.m_128342_("graph") : null;
        // Any load, including a data packet, makes the render cache rebuild on its next use.
        renderDirty = true;
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // The client reads the packet's tag with the same loader used for saves. This replaces its
        // wires and marks the render cache dirty.
        m_142466_(pkt.m_131708_());
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.kuayue.catenary_grid");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu receives this block entity directly.
        return new CatenaryGridMenu(id, inventory, this);
    }
}
