// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.graph;

import net.minecraft.world.phys.Vec3;

public class TrackNodeLocation {
    private final Vec3 location;

    public TrackNodeLocation(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }
}
