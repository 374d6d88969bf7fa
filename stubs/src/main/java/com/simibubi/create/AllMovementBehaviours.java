// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create;

import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class AllMovementBehaviours {
    private static final List<BehaviourProvider> GLOBAL_BEHAVIOURS = new ArrayList<>();

    public static void registerBehaviourProvider(BehaviourProvider provider) {
        GLOBAL_BEHAVIOURS.add(provider);
    }

    /**
     * Only the registered providers are asked here, in order; Create first looks up a behaviour
     * registered for the block itself.
     */
    public static MovementBehaviour getBehaviour(BlockState state) {
        for (BehaviourProvider provider : GLOBAL_BEHAVIOURS) {
            MovementBehaviour behaviour = provider.getBehaviour(state);
            if (behaviour != null) {
                return behaviour;
            }
        }
        return null;
    }

    public interface BehaviourProvider {
        MovementBehaviour getBehaviour(BlockState state);
    }
}
