/*
 * Both hooks read OPEN from the block state they receive and pass it to setOpen. This keeps the
 * inherited open flag in step with the block whether it stands in the world or rides on a moving
 * Create contraption.
 */
package willow.train.kuayue.tile_entity;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import willow.train.kuayue.blocks.train_carriage.OBJRenderableEndFaceBlock;
import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.util.block_bases.IContraptionMovementBlockEntity;
import willow.train.kuayue.util.interface_bases.ContraptionAnimatableBlockEntity;

/**
 * Keeps the end-face door's open state in step with its block, in the world and on a moving
 * contraption.
 */
public class OBJRenderableEndFaceEntity extends CustomRenderedDoorEntity implements ContraptionAnimatableBlockEntity, IContraptionMovementBlockEntity {
    public OBJRenderableEndFaceEntity(BlockPos pos, BlockState state) {
        super(BlockEntitiesInit.OBJ_RENDERABLE_END_FACE_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public void onNormalUse(Level level, Player player, InteractionHand hand, BlockPos pos, BlockState state, CompoundTag tag) {
        // The state must carry OBJRenderableEndFaceBlock.OPEN, since m_61143_ is asked for that
        // property; a state of a block without it cannot be passed here.
        setOpen(state.m_61143_(OBJRenderableEndFaceBlock.OPEN));
    }

    @Override
    public void doMovement(Contraption contraption, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Makes the same copy as onNormalUse, using the state the contraption supplies, so the
        // flag keeps pace while the contraption moves.
        setOpen(state.m_61143_(OBJRenderableEndFaceBlock.OPEN));
    }
}
