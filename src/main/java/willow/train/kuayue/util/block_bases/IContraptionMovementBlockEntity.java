/*
 * Declares the one callback a block entity implements to act while its block rides a Create
 * contraption; the caller passes the contraption, position, state and entity.
 */
package willow.train.kuayue.util.block_bases;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity that follows its block on a moving contraption, each tick.
 */
public interface IContraptionMovementBlockEntity {
    void doMovement(Contraption contraption, BlockPos pos, BlockState state, BlockEntity blockEntity);
}
