// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.trains.graph.TrackEdge;

public class TravellingPoint {
    public TrackEdge edge;

    public TravellingPoint(TrackEdge edge) {
        this.edge = edge;
    }
}
