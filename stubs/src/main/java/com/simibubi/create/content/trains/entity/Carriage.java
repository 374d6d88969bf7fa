// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.trains.entity;

public class Carriage {
    private final TravellingPoint leading;
    private final TravellingPoint trailing;

    public Carriage(TravellingPoint leading, TravellingPoint trailing) {
        this.leading = leading;
        this.trailing = trailing;
    }

    public TravellingPoint getLeadingPoint() {
        return leading;
    }

    public TravellingPoint getTrailingPoint() {
        return trailing;
    }
}
