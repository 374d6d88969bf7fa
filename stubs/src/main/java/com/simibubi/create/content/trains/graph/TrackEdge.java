// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.graph;

public class TrackEdge {
    public final TrackNode node1;
    public final TrackNode node2;

    public TrackEdge(TrackNode node1, TrackNode node2) {
        this.node1 = node1;
        this.node2 = node2;
    }
}
