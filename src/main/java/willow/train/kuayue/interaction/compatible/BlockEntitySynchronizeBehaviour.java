/*
 * On every contraption tick, looks up the block entity kept for this block's local position. If
 * that entity implements IContraptionMovementBlockEntity, it receives the contraption, position
 * and state so it can update itself while moving.
 */
package willow.train.kuayue.interaction.compatible;

import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import willow.train.kuayue.util.block_bases.IContraptionMovementBlockEntity;

public class BlockEntitySynchronizeBehaviour implements MovementBehaviour {
    @Override
    public void tick(MovementContext context) {
        BlockPos pos = context.localPos;
        BlockEntity be = context.contraption.presentBlockEntities.get(pos);
        BlockState state = context.state;
        if(be instanceof IContraptionMovementBlockEntity icmbe){
            icmbe.doMovement(context.contraption, pos, state, be);
        }
    }

    /**
     * True keeps this tick running even when the contraption is disabled.
     */
    @Override
    public boolean mustTickWhileDisabled() {
        return true;
    }

    /**
     * True asks Create to render the block entity as it would in the world.
     */
    @Override
    public boolean renderAsNormalBlockEntity() {
        return true;
    }
}
