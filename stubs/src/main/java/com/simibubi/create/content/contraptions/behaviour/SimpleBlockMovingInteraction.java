// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public abstract class SimpleBlockMovingInteraction extends MovingInteractionBehaviour {
    @Override
    public boolean handlePlayerInteraction(Player player, InteractionHand activeHand, BlockPos localPos,
                                           AbstractContraptionEntity contraptionEntity) {
        Contraption contraption = contraptionEntity.getContraption();
        StructureBlockInfo info = contraption.getBlocks().get(localPos);
        BlockState newState = handle(player, contraption, localPos, info.f_74676_());
        if (info.f_74676_() == newState) {
            return false;
        }
        setContraptionBlockData(contraptionEntity, localPos, new StructureBlockInfo(info.f_74675_(), newState, info.f_74677_()));
        // Create also refreshes the contraption's colliders here when the interaction asks for it;
        // this stub does not.
        return true;
    }

    protected abstract BlockState handle(Player player, Contraption contraption, BlockPos pos, BlockState currentState);
}
