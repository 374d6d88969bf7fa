// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.graph;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.phys.Vec3;

public class TrackGraph {
    public static final AtomicInteger netIdGenerator = new AtomicInteger();

    public final UUID id;
    private final Map<Integer, TrackNode> nodesById = new HashMap<>();
    private final Map<TrackNode, Map<TrackNode, TrackEdge>> connectionsByNode = new HashMap<>();

    public TrackGraph() {
        this(UUID.randomUUID());
    }

    public TrackGraph(UUID id) {
        this.id = id;
    }

    /** Host: adds a node at the location with the next net id. */
    public TrackNode addNode(Vec3 location) {
        TrackNode node = new TrackNode(new TrackNodeLocation(location), netIdGenerator.incrementAndGet());
        nodesById.put(node.getNetId(), node);
        return node;
    }

    /** Host: joins two nodes with an edge each way; returns the edge from first to second. */
    public TrackEdge connectNodes(TrackNode first, TrackNode second) {
        TrackEdge edge = new TrackEdge(first, second);
        connectionsByNode.computeIfAbsent(first, n -> new HashMap<>()).put(second, edge);
        connectionsByNode.computeIfAbsent(second, n -> new HashMap<>()).put(first, new TrackEdge(second, first));
        return edge;
    }

    public TrackNode getNode(int netId) {
        return nodesById.get(netId);
    }

    public Map<TrackNode, TrackEdge> getConnectionsFrom(TrackNode node) {
        if (node == null) {
            return null;
        }
        return connectionsByNode.getOrDefault(node, new HashMap<>());
    }
}
