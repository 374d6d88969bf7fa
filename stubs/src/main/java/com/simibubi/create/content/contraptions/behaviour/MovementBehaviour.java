// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.contraptions.behaviour;

public interface MovementBehaviour {
    default void tick(MovementContext context) {
    }

    default boolean mustTickWhileDisabled() {
        return false;
    }

    default boolean renderAsNormalBlockEntity() {
        return false;
    }
}
