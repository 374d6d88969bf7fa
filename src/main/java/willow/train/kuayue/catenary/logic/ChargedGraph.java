/*
 * Holds one power network's nodes keyed by block position, together with a voltage and capacity
 * taken from its generator nodes and a consumption that other code sets. A graph grows by walking
 * wired block entities. It breaks into parts when a removal leaves them disconnected, and it joins
 * others into a new graph on merge. Parts and merged graphs get fresh random ids and keep the
 * track graph id. Voltage and capacity change only in updateVoltages, mergeWith and load, so
 * updateVoltages must run after the node set changes. save and load write and read the whole graph
 * through one CompoundTag.
 */
package willow.train.kuayue.catenary.logic;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.util.IChargeable;
import willow.train.kuayue.tile_entity.GeneratorBlockEntity;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

/**
 * One connected set of power network nodes in one dimension. Its generators feed every node with
 * their voltage; it is overloaded when it consumes more than they supply.
 */
public class ChargedGraph {
    private final UUID id;
    private final ResourceKey<Level> dimension;
    @Nullable
    private final UUID trackGraphID;
    /**
     * Every node stored here is bound to this graph, because addNode and copy rebind nodes that
     * come from elsewhere.
     */
    private final HashMap<BlockPos, GraphNode> nodes = new HashMap<>();
    /**
     * Written from outside; it is summed on merge and compared with capacity to decide overload.
     */
    public float energyConsumption = 0;
    /**
     * Voltage is the highest generator voltage and capacity is the sum of generator capacities,
     * both as of the last updateVoltages, merge or load.
     */
    private float voltage = 0;
    private float capacity = 0;

    public ChargedGraph(UUID id, ResourceKey<Level> dimension) {
        this(id, dimension, null);
    }

    public ChargedGraph(UUID id, ResourceKey<Level> dimension, @Nullable UUID trackGraphID) {
        this.id = id;
        this.dimension = dimension;
        this.trackGraphID = trackGraphID;
    }

    public UUID id() {
        return id;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * A node still bound to another graph is copied and rebound to this one, and a node already at
     * the position is replaced.
     */
    public void addNode(BlockPos pos, GraphNode node) {
        nodes.put(pos, node.graph == this ? node : copy(node));
    }

    public void removeNode(BlockPos pos) {
        nodes.remove(pos);
    }

    public GraphNode getNodeAt(BlockPos pos) {
        return nodes.get(pos);
    }

    public boolean containsNodeFor(BlockPos pos) {
        return nodes.containsKey(pos);
    }

    public Set<BlockPos> getBlocks() {
        return nodes.keySet();
    }

    public int size() {
        return nodes.size();
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    /**
     * Returns any one position of the graph; on an empty graph next throws NoSuchElementException,
     * so call this only when isEmpty is false.
     */
    public BlockPos getTestPin() {
        return nodes.keySet().iterator().next();
    }

    /**
     * The test is strictly greater: consumption equal to capacity is not an overload, while any
     * positive consumption on a graph without generators is.
     */
    public boolean isOverload() {
        return energyConsumption > capacity;
    }

    /**
     * Nothing to record: every graph is written whole with the world on each save.
     */
    public void markDirty() {
    }

    /**
     * The graph with its nodes (GraphNode.save), generators' state and consumption.
     */
    public CompoundTag save(CompoundTag tag) {
        // The track id is written only when present, which matches the check in load.
        tag.m_128362_("id", id);
        tag.m_128359_("dimension", dimension.m_135782_().toString());
        if (trackGraphID != null) {
            tag.m_128362_("track", trackGraphID);
        }
        tag.m_128350_("consumption", energyConsumption);
        tag.m_128350_("voltage", voltage);
        tag.m_128350_("capacity", capacity);
        nodes.values().forEach(node -> node.save(tag));
        return tag;
    }

    public static ChargedGraph load(CompoundTag tag) {
        // The dimension key is rebuilt in the dimension registry from the saved name.
        ChargedGraph graph = new ChargedGraph(tag.m_128342_("id"),
                ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation(tag.m_128461_("dimension"))),
                tag.m_128441_("track") ? tag.m_128342_("track") : null);
        graph.energyConsumption = tag.m_128457_("consumption");
        graph.voltage = tag.m_128457_("voltage");
        graph.capacity = tag.m_128457_("capacity");
        // Nodes are read after the graph exists, so each one can be bound to it.
        graph.nodes.putAll(GraphNode.loadFrom(graph, tag));
        return graph;
    }

    /**
     * Reads every generator of the graph from the level: the highest voltage feeds the graph and
     * the capacities add up. A graph with no generator carries 0.
     */
    public void updateVoltages(Level level) {
        // Both values are reset first so that removed generators stop counting. Generators of 10
        // and 15 volts with capacities 100 and 50 give voltage 15 and capacity 150.
        voltage = 0;
        capacity = 0;
        for (GraphNode node : nodes.values()) {
            // A generator node whose block entity is missing or of another type adds nothing.
            if (node.type == NodeType.GENERATOR && level.m_7702_(node.blockPos) instanceof GeneratorBlockEntity generator) {
                voltage = Math.max(voltage, generator.getVoltage());
                capacity += generator.getCapacity();
            }
        }
    }

    /**
     * Every position receives the same voltage, so the position and node arguments do not change
     * the result.
     */
    public float computeVoltageForNewPos(BlockPos pos, GraphNode node) {
        return voltage;
    }

    /**
     * Positions outside the graph get 0; the level is not consulted.
     */
    public float getVoltageAt(Level level, BlockPos pos) {
        return containsNodeFor(pos) ? voltage : 0;
    }

    public float getOverallVoltage() {
        return voltage;
    }

    /**
     * The graph itself when every node is still reached from start; else its connected parts of
     * two nodes or more, each as a new graph.
     */
    public List<ChargedGraph> trySplitGraph(BlockPos start, Level level, ResourceKey<Level> dimension, ChargedGraph graph) {
        // Works on the graph argument, not on this; left holds the positions that no part has
        // reached yet.
        Set<BlockPos> left = new HashSet<>(graph.getBlocks());
        List<Set<BlockPos>> parts = new ArrayList<>();
        BlockPos from = start;
        while (from != null) {
            Set<BlockPos> part = graph.reachFrom(from);
            left.removeAll(part);
            parts.add(part);
            // The next part starts at any position still unreached, so every node ends up in
            // exactly one part.
            from = left.isEmpty() ? null : left.iterator().next();
        }
        // One part means the graph is still connected, and it is returned unchanged with the same
        // id. A start outside the graph first adds an empty part, so even a connected graph then
        // comes back as a new graph.
        if (parts.size() == 1) {
            return List.of(graph);
        }
        List<ChargedGraph> result = new ArrayList<>();
        for (Set<BlockPos> part : parts) {
            // Single nodes are dropped: a graph with A wired to B and a lone node C splits into
            // one new graph holding A and B.
            if (part.size() < 2) {
                continue;
            }
            ChargedGraph g = new ChargedGraph(UUID.randomUUID(), dimension, graph.trackGraphID);
            part.forEach(p -> g.addNode(p, graph.getNodeAt(p)));
            // Each part works out its own voltage and capacity from the generators it kept, and
            // its consumption starts at 0.
            g.updateVoltages(level);
            result.add(g);
        }
        return result;
    }

    /**
     * A breadth-first walk over this graph's nodes, following the neighbours of each wire.
     */
    private Set<BlockPos> reachFrom(BlockPos start) {
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(List.of(start));
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            GraphNode node = nodes.get(pos);
            // Positions not in this graph, and positions already seen, are passed over; skipping
            // seen positions ends cycles.
            if (node == null || !seen.add(pos)) {
                continue;
            }
            for (CatenaryConnectionSaveData d : node.data) {
                for (GraphNode next : node.getNeighbourNode(d.getPoint1())) {
                    if (next != null) {
                        queue.add(next.blockPos);
                    }
                }
            }
        }
        return seen;
    }

    /**
     * One new graph holding the nodes and the consumption of this graph and the others.
     */
    public ChargedGraph mergeWith(ResourceKey<Level> dimension, ChargedGraph... others) {
        // Merging a graph of 10 volts with capacity 100 and one of 15 volts with capacity 50 gives
        // 15 volts and capacity 150, with the consumptions added.
        ChargedGraph merged = new ChargedGraph(UUID.randomUUID(), dimension, trackGraphID);
        for (ChargedGraph g : concat(this, others)) {
            // Graphs are taken this one first, then the others in order. Each node is copied into
            // the merged graph, and where two graphs hold the same position the later graph's node
            // wins.
            g.nodes.forEach(merged::addNode);
            merged.energyConsumption += g.energyConsumption;
            merged.voltage = Math.max(merged.voltage, g.voltage);
            merged.capacity += g.capacity;
        }
        return merged;
    }

    private static List<ChargedGraph> concat(ChargedGraph first, ChargedGraph... others) {
        List<ChargedGraph> list = new ArrayList<>(List.of(first));
        list.addAll(List.of(others));
        return list;
    }

    /**
     * Graphs of different dimensions never merge.
     */
    public static boolean preventMergeBetween(ChargedGraph... graphs) {
        // Compares every graph's dimension with the first one's; with no graphs the loop never
        // runs and merging is not prevented.
        for (ChargedGraph g : graphs) {
            if (!g.dimension.equals(graphs[0].dimension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks from pos through the charged block entities joined by wires, adds those not in the
     * graph yet (node for the one at pos, which is always taken) and gives back the added ones by
     * position.
     */
    public Map<BlockPos, GraphNode> addNodesInBlockEntityByTrees(Level level, BlockPos pos, GraphNode node) {
        // Breadth-first from pos; added holds what this call has put in so far.
        Map<BlockPos, GraphNode> added = new HashMap<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(List.of(pos));
        while (!queue.isEmpty()) {
            BlockPos p = queue.poll();
            // the start block is taken again, since its wires have changed
            if (added.containsKey(p) || (containsNodeFor(p) && !p.equals(pos))
                    || !(level.m_7702_(p) instanceof IChargeable chargeable)) {
                continue;
            }
            // At pos, a given node is copied into this graph; elsewhere, or when node is null, the
            // block entity makes its own node for this graph.
            GraphNode n = p.equals(pos) && node != null ? copy(node) : chargeable.getGraphNode(this);
            // The node also goes into nodes at once, so later steps see it in the graph and do not
            // take it twice.
            nodes.put(p, n);
            added.put(p, n);
            // Queues the block each wire leads to, found from p and the wire's getPos2.
            n.data.forEach(d -> queue.add(p.m_121955_(d.getPos2())));
        }
        return added;
    }

    /**
     * Keeps the position, type, wire data and track id, and binds the copy to this graph.
     */
    private GraphNode copy(GraphNode node) {
        GraphNode n = new GraphNode(this, node.blockPos, node.type, node.data);
        n.trackGraphID = node.trackGraphID;
        return n;
    }
}
