/*
 * Tests the charge network that feeds voltage from generators along catenary wires. Wire joins and
 * removals queue work on the shared Main.CHARGE_GRAPH, and that work only runs on host.tick, so
 * every change is followed by a tick before it is checked. The graphs are read back by id from the
 * registry and through each block's stored "voltage" and "overload" values. Tasks are also queued
 * or executed directly to cover each task type, graphs across dimensions, mapping to Create track
 * graphs, and reloading from disk.
 */
package willow.train.kuayue.catenary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.TravellingPoint;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.foundation.utility.Couple;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.Test;

import willow.train.kuayue.Main;
import willow.train.kuayue.TestHost;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.ChargedTrackBoundary;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.logic.NodeType;
import willow.train.kuayue.catenary.multi_thread.task.AddNodeTask;
import willow.train.kuayue.catenary.multi_thread.task.CreateGraphTask;
import willow.train.kuayue.catenary.multi_thread.task.ForceAddNodeTask;
import willow.train.kuayue.catenary.multi_thread.task.ForceUpdateVoltageTask;
import willow.train.kuayue.catenary.multi_thread.task.GetStatueTask;
import willow.train.kuayue.catenary.multi_thread.task.UpdateConsumptionTask;
import willow.train.kuayue.catenary.multi_thread.task.UpdateNodeTask;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

public class PowerNetworkTest {
    /**
     * The voltage that every block of a fed graph reports here; an unfed block reports 0.
     */
    private static final float V = 25000;
    private final TestHost host = new TestHost();
    private final ItemStack wire = new ItemStack(CatenaryItemInit.GeneralCatenry.get());

    /**
     * All blocks sit on one row at y 0, so wires run straight along x; the tests space them five
     * apart.
     */
    private BlockPos place(String block, int x) {
        return host.place(TestHost.block(block), new BlockPos(x, 0, 0), Direction.NORTH);
    }

    private BlockPos grid(int x) {
        return place("catenary_grid_a", x);
    }

    /**
     * The same stack for both uses: the first click stores a, the second joins it to b.
     */
    private void join(BlockPos a, BlockPos b) {
        host.use(host.player, wire, a);
        host.use(host.player, wire, b);
    }

    private CatenaryBlockEntity be(BlockPos pos) {
        return (CatenaryBlockEntity) host.level.m_7702_(pos);
    }

    private float volt(BlockPos pos) {
        return be(pos).getAdditionalDataSlot().m_128457_("voltage");
    }

    private ChargedGraph graph(BlockPos pos) {
        // Finds the block's graph in the global registry by the id the block stores, so it returns
        // null if that id is no longer registered.
        return Main.CHARGE_GRAPH.graphs.get(be(pos).getGraphId());
    }

    @Test
    public void generatorFeedsItsWiresAndACutMiddleSplitsTheNetwork() {
        BlockPos g = place("creative_generator", 0), a = grid(5), b = grid(10), c = grid(15);
        join(g, a);
        join(a, b);
        join(b, c);
        // Graph building runs as queued work, so voltages are only set after the tick.
        host.tick(1);
        for (BlockPos p : List.of(g, a, b, c)) {
            assertEquals(V, volt(p));
        }
        BlockPos d = grid(20);
        join(c, d);
        host.tick(1);
        assertEquals(V, volt(d));
        // The fifth block d joins the existing graph, giving g, a, b, c and d.
        assertEquals(5, graph(g).size());

        // Cutting at b removes both of its wires, to a and to c.
        host.use(host.player, new ItemStack(CatenaryItemInit.CatenaryScissors.get()), b);
        host.tick(1);
        // The side still holding g keeps 25000; b on its own and the c–d side drop to 0.
        assertEquals(List.of(V, V, 0F, 0F, 0F), List.of(volt(g), volt(a), volt(b), volt(c), volt(d)));
        // Two graphs remain, {g, a} and {c, d}; the now-isolated b is in neither.
        assertEquals(2, Main.CHARGE_GRAPH.graphs.size());
        assertEquals(Set.of(g, a), graph(g).getBlocks());
        assertEquals(Set.of(c, d), graph(d).getBlocks());

        host.level.m_7471_(g, false);
        host.tick(1);
        assertEquals(0F, volt(a));
        // With the generator gone, a loses its voltage and only one graph stays in the registry.
        assertEquals(1, Main.CHARGE_GRAPH.graphs.size());
    }

    @Test
    public void aGraphThatLosesItsGeneratorIsLeftUnfed() {
        BlockPos g = place("creative_generator", 0), e1 = grid(5), e2 = grid(10);
        join(g, e1);
        join(e1, e2);
        host.tick(1);
        // A consumption of 50000 placed at e1 in the overworld graph.
        Main.CHARGE_GRAPH.addTask(new UpdateConsumptionTask(graph(e1).id(), Level.f_46428_, e1, 0f, 50000f));
        host.tick(1);
        assertEquals(V, volt(e2));
        // One generator carries 50000 without the overload flag being set.
        assertFalse(be(e2).getAdditionalDataSlot().m_128471_("overload"));

        host.level.m_7471_(g, false);
        host.tick(1);
        // Removing the generator keeps e1 and e2 together in one graph, now with nothing feeding
        // it.
        assertEquals(Set.of(e1, e2), graph(e1).getBlocks());
        for (BlockPos p : List.of(e1, e2)) {
            assertEquals(0F, volt(p));
            // No capacity is left for the consumption.
            assertTrue(be(p).getAdditionalDataSlot().m_128471_("overload"));
        }
        // The client has the change with the next block updates.
        host.tick(1);
        assertEquals(0F, ((CatenaryBlockEntity) host.clientLevel.m_7702_(e2)).getAdditionalDataSlot().m_128457_("voltage"));
    }

    @Test
    public void twoRemovalsInOneTickLeaveNoStaleGraph() {
        BlockPos j0 = place("creative_generator", 0), j1 = grid(5), j2 = grid(10), j3 = grid(15), j4 = grid(20);
        join(j0, j1);
        join(j1, j2);
        join(j2, j3);
        join(j3, j4);
        host.tick(1);
        host.level.m_7471_(j2, false);
        host.level.m_7471_(j4, false);
        host.tick(1);
        // Only {j0, j1} is left as a graph; neither j3 nor a graph built before the second removal
        // stays registered.
        assertEquals(1, Main.CHARGE_GRAPH.graphs.size());
        assertEquals(Set.of(j0, j1), graph(j1).getBlocks());
        assertEquals(List.of(V, 0F), List.of(volt(j1), volt(j3)));
    }

    @Test
    public void fedNetworksMergeAndOverloadPastTheirGenerators() {
        BlockPos g1 = place("creative_generator", 0), a = grid(5), b = grid(15), g2 = place("creative_generator", 20);
        join(g1, a);
        join(g2, b);
        host.tick(1);
        // Before the join each generator feeds its own graph.
        assertNotEquals(be(a).getGraphId(), be(b).getGraphId());
        join(a, b);
        host.tick(1);
        assertEquals(1, Main.CHARGE_GRAPH.graphs.size());
        assertEquals(Set.of(g1, a, b, g2), graph(g1).getBlocks());
        for (BlockPos p : List.of(g1, a, b, g2)) {
            // After the join every block carries the merged graph's id, and g1's graph is the one
            // that stays.
            assertEquals(graph(g1).id(), be(p).getGraphId());
            assertEquals(V, volt(p));
        }

        UUID id = graph(a).id();
        // 150000 is carried by the two merged generators.
        Main.CHARGE_GRAPH.addTask(new UpdateConsumptionTask(id, Level.f_46428_, a, 0f, 150000f));
        host.tick(1);
        assertFalse(be(a).getAdditionalDataSlot().m_128471_("overload"));
        // The second call starts from 150000, the value the first call set, and asks for 250000.
        Main.CHARGE_GRAPH.addTask(new UpdateConsumptionTask(id, Level.f_46428_, a, 150000f, 250000f));
        host.tick(1);
        assertTrue(be(a).getAdditionalDataSlot().m_128471_("overload"));
        assertTrue(be(g2).getAdditionalDataSlot().m_128471_("overload"));
        // An overloaded graph still reports full voltage; only the flag changes, and it is set at
        // a generator as well as at a.
        assertEquals(V, volt(a));
    }

    @Test
    public void eachTaskTypeRunsOnTheServerTick() {
        // a and b are wired but unfed; the two generators are placed apart and joined to nothing.
        BlockPos a = grid(0), b = grid(5), g = place("creative_generator", 20), g2 = place("creative_generator", 30);
        join(a, b);
        host.tick(1);
        ChargedGraph graph = graph(a);
        assertEquals(0F, volt(a));

        // Puts the generator's node into a's graph with no wire, and the stored voltage stays 0
        // until a forced update.
        Main.CHARGE_GRAPH.addTask(new UpdateNodeTask(graph.id(), Level.f_46428_, g, be(g).getGraphNode(null)));
        host.tick(1);
        assertTrue(graph.containsNodeFor(g));
        assertEquals(0F, graph.getOverallVoltage());
        Main.CHARGE_GRAPH.addTask(new ForceUpdateVoltageTask(graph.id(), host.level, Level.f_46428_, b));
        host.tick(1);
        assertEquals(V, volt(b));
        // Executed directly, the status query returns its result at once rather than waiting for a
        // tick.
        assertEquals(V, new GetStatueTask(0, graph.id(), a, host.level, null).execute(graph).getVoltage());
        Main.CHARGE_GRAPH.addTask(new GetStatueTask(0, graph.id(), a, host.level, null));
        host.tick(1);
        // A query whose graph was replaced finds the live one by its dimension and position.
        be(a).setChargeStatus(null, 0, false);
        Main.CHARGE_GRAPH.addTask(new GetStatueTask(0, UUID.randomUUID(), a, host.level, Level.f_46428_));
        host.tick(1);
        assertEquals(V, volt(a));

        // Makes an empty overworld graph, found afterwards as the one that is not the original.
        Main.CHARGE_GRAPH.addTask(new CreateGraphTask(Level.f_46428_));
        host.tick(1);
        ChargedGraph created = Main.CHARGE_GRAPH.graphs.values().stream().filter(x -> x != graph).findFirst().orElseThrow();
        assertTrue(created.isEmpty());
        // Moves g2's node into the empty graph, after which the block takes that graph's id and
        // its voltage.
        Main.CHARGE_GRAPH.addTask(new ForceAddNodeTask(0, g2, created.id(), host.level, Level.f_46428_, be(g2).getGraphNode(null)));
        host.tick(1);
        assertEquals(created.id(), be(g2).getGraphId());
        assertEquals(V, volt(g2));
        // A null graph id does not throw from execute; the NullPointerException is returned inside
        // the result.
        var failed = new ForceAddNodeTask(0, g2, null, host.level, Level.f_46428_, be(g2).getGraphNode(null)).execute(null);
        assertInstanceOf(NullPointerException.class, failed.getException());
    }

    /**
     * Builds a catenary connection from point 0 at the origin to point 0 at offset, so connections
     * are relative: from mid at x 2, offsets −2 and +2 reach x 0 and x 4.
     */
    private static CatenaryConnectionSaveData to(BlockPos offset) {
        return CatenaryConnectionSaveData.create().point1(0, BlockPos.f_121853_).point2(0, offset).type(CatenaryConnectionTypes.CATENARY);
    }

    @Test
    public void graphsOfTwoDimensionsRefuseToMerge() {
        BlockPos a = new BlockPos(0, 0, 0), b = new BlockPos(4, 0, 0);
        // The graphs are built by hand and registered directly, with no placed blocks behind them.
        ChargedGraph over = new ChargedGraph(UUID.randomUUID(), Level.f_46428_), nether = new ChargedGraph(UUID.randomUUID(), Level.f_46429_);
        over.addNode(a, new GraphNode(over, a, NodeType.CATENARY_GRID, Set.of()));
        nether.addNode(b, new GraphNode(nether, b, NodeType.CATENARY_GRID, Set.of()));
        Main.CHARGE_GRAPH.addGraph(List.of(over, nether));
        BlockPos mid = new BlockPos(2, 0, 0);
        var task = new AddNodeTask(mid, host.level, new GraphNode(null, mid, NodeType.CATENARY_GRID,
                Set.of(to(new BlockPos(-2, 0, 0)), to(new BlockPos(2, 0, 0)))));
        // mid would link an overworld graph to a nether graph, so adding it fails and leaves both
        // graphs as they were.
        assertFalse(task.execute(null).isSuccess());
        assertEquals(Set.of(over.id(), nether.id()), Main.CHARGE_GRAPH.graphs.keySet());
        assertFalse(over.containsNodeFor(mid) || nether.containsNodeFor(mid));
    }

    @Test
    public void nodesKeepTheirTrackMappingThroughSaveAndFindTheChargedTrack() {
        TrackGraph track = new TrackGraph();
        // Registered with Create's railways so that nodes can look the track graph up by its id.
        Create.RAILWAYS.trackNetworks.put(track.id, track);
        // A straight track n1–n2–n3 at x 10, 12 and 14; the catenary nodes sit at y 5 above n1 and
        // n3, joined by offsets of ±4.
        TrackNode n1 = track.addNode(new Vec3(10, 0, 0)), n2 = track.addNode(new Vec3(12, 0, 0)), n3 = track.addNode(new Vec3(14, 0, 0));
        var edge = track.connectNodes(n1, n2);
        track.connectNodes(n2, n3);
        BlockPos p = new BlockPos(10, 5, 0), q = new BlockPos(14, 5, 0);
        ChargedGraph graph = new ChargedGraph(UUID.randomUUID(), Level.f_46428_, track.id);
        GraphNode x = new GraphNode(graph, p, NodeType.CATENARY_GRID, Set.of(to(new BlockPos(4, 0, 0))), track.id, n1);
        GraphNode y = new GraphNode(graph, q, NodeType.CATENARY_GRID, Set.of(to(new BlockPos(-4, 0, 0))), track.id, n3);
        graph.addNode(p, x);
        graph.addNode(q, y);

        List<ChargedTrackBoundary> boundaries = x.getValidChargedTrackBoundary(0);
        assertEquals(1, boundaries.size());
        assertEquals(y, boundaries.get(0).getNode2());
        // The charged span from x to y covers the track between n1 and n3.
        assertEquals(Set.of(Couple.create(n1, n3)), boundaries.get(0).getTrackNodes());
        // Track that leaves n1 backwards and bends round to n4 is not charged between them.
        TrackNode w = track.addNode(new Vec3(8, 0, 0)), u = track.addNode(new Vec3(8, 0, 3)), n4 = track.addNode(new Vec3(14, 0, 3));
        track.connectNodes(n1, w);
        track.connectNodes(w, u);
        track.connectNodes(u, n4);
        BlockPos r = new BlockPos(10, 5, 9), s = new BlockPos(14, 5, 9);
        graph.addNode(s, new GraphNode(graph, s, NodeType.CATENARY_GRID, Set.of(to(new BlockPos(-4, 0, 0))), track.id, n4));
        GraphNode detour = new GraphNode(graph, r, NodeType.CATENARY_GRID, Set.of(to(new BlockPos(4, 0, 0))), track.id, n1);
        // A wire from n1's node to n4's node gives a boundary with no track nodes, because the
        // track between them turns back.
        assertEquals(Set.of(), detour.getValidChargedTrackBoundary(0).get(0).getTrackNodes());

        // Both nodes are saved into one tag by chaining the calls, and loadFrom returns them keyed
        // by position.
        CompoundTag saved = y.save(x.save(new CompoundTag()));
        var loaded = GraphNode.loadFrom(graph, saved);
        assertEquals(Set.of(p, q), loaded.keySet());
        assertEquals(x.data, loaded.get(p).data);
        assertEquals(NodeType.CATENARY_GRID, loaded.get(q).type);
        // A carriage with both points on the n1–n2 edge hits the node mapped to n1 but not the one
        // mapped to n3.
        assertTrue(loaded.get(p).hit(new Carriage(new TravellingPoint(edge), new TravellingPoint(edge))));
        assertFalse(loaded.get(q).hit(new Carriage(new TravellingPoint(edge), new TravellingPoint(edge))));
        // Loaded while their track graph is not registered, the nodes come back without it.
        Create.RAILWAYS.trackNetworks.remove(track.id);
        assertEquals(Set.of(p, q), GraphNode.loadFrom(graph, saved).keySet());
    }

    @Test
    public void graphsComeBackWhenTheWorldIsLoadedAgain() {
        BlockPos g = place("creative_generator", 0), a = grid(5);
        join(g, a);
        host.tick(1);
        UUID id = be(a).getGraphId();
        // The graphs are saved with the world, and the unload event then empties the registry.
        host.server.saveAll();
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(host.level));
        assertTrue(Main.CHARGE_GRAPH.graphs.isEmpty());

        // A new server on the same disk loads the graphs back under their old ids.
        new MinecraftServer(host.server.disk);
        ChargedGraph graph = Main.CHARGE_GRAPH.graphs.get(id);
        assertEquals(Set.of(g, a), graph.getBlocks());
        assertEquals(NodeType.GENERATOR, graph.getNodeAt(g).type);
        assertEquals(Level.f_46428_, graph.dimension());
        // The reloaded graph still answers voltage queries at a.
        assertEquals(V, graph.getVoltageAt(host.level, a));
    }
}
