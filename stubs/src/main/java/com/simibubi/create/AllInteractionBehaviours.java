// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create;

import com.simibubi.create.content.contraptions.behaviour.MovingInteractionBehaviour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AllInteractionBehaviours {
    private static final Map<Block, MovingInteractionBehaviour> BLOCK_BEHAVIOURS = new HashMap<>();
    private static final List<BehaviourProvider> GLOBAL_BEHAVIOURS = new ArrayList<>();

    public static void registerBehaviour(Block block, MovingInteractionBehaviour behaviour) {
        BLOCK_BEHAVIOURS.put(block, behaviour);
    }

    public static void registerBehaviourProvider(BehaviourProvider provider) {
        GLOBAL_BEHAVIOURS.add(provider);
    }

    public static MovingInteractionBehaviour getBehaviour(BlockState state) {
        MovingInteractionBehaviour behaviour = BLOCK_BEHAVIOURS.get(state.m_60734_());
        for (int i = 0; behaviour == null && i < GLOBAL_BEHAVIOURS.size(); i++) {
            behaviour = GLOBAL_BEHAVIOURS.get(i).getBehaviour(state);
        }
        return behaviour;
    }

    public interface BehaviourProvider {
        MovingInteractionBehaviour getBehaviour(BlockState state);
    }
}
