// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.simibubi.create.content.trains.graph.TrackGraph;

public class GlobalRailwayManager {
    public Map<UUID, TrackGraph> trackNetworks = new HashMap<>();
}
