// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.AllInteractionBehaviours;
import com.simibubi.create.content.contraptions.behaviour.MovingInteractionBehaviour;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class Contraption {
    public AbstractContraptionEntity entity;
    public Map<BlockPos, BlockEntity> presentBlockEntities = new HashMap<>();
    protected Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();
    protected Map<BlockPos, MovingInteractionBehaviour> interactors = new HashMap<>();

    /** Host: adds a block at a local position as assembly does, with its block entity (or null). */
    public void addBlock(BlockPos localPos, BlockState state, BlockEntity blockEntity) {
        // The block's NBT is always null here, even when a block entity is given, so
        // MovementContext.blockEntityData is null; Create stores the block entity's saved data.
        blocks.put(localPos, new StructureBlockInfo(localPos, state, null));
        if (blockEntity != null) {
            presentBlockEntities.put(localPos, blockEntity);
        }
        MovingInteractionBehaviour interactor = AllInteractionBehaviours.getBehaviour(state);
        if (interactor != null) {
            interactors.put(localPos, interactor);
        }
    }

    public Map<BlockPos, StructureBlockInfo> getBlocks() {
        return blocks;
    }
}
