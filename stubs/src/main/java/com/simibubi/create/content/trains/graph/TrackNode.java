// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.graph;

public class TrackNode {
    private final TrackNodeLocation location;
    private final int netId;

    public TrackNode(TrackNodeLocation location, int netId) {
        this.location = location;
        this.netId = netId;
    }

    public TrackNodeLocation getLocation() {
        return location;
    }

    public int getNetId() {
        return netId;
    }
}
