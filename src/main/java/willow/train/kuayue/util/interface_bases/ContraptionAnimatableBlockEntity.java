/*
 * Declares the callback a block entity gets when its block is used: the level, player, hand,
 * position and state of the use, plus a CompoundTag passed by the caller.
 */
package willow.train.kuayue.util.interface_bases;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity told when its block is used in the world.
 */
public interface ContraptionAnimatableBlockEntity {
    void onNormalUse(Level level, Player player, InteractionHand hand, BlockPos pos, BlockState state, CompoundTag tag);
}
