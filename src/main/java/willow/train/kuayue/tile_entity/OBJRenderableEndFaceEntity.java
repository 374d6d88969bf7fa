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
public class OBJRenderableEndFaceEntity extends BlockEntity implements ContraptionAnimatableBlockEntity, IContraptionMovementBlockEntity {
    private boolean open = false;

    public OBJRenderableEndFaceEntity(BlockPos pos, BlockState state) {
        super(BlockEntitiesInit.OBJ_RENDERABLE_END_FACE_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onNormalUse(Level level, Player player, InteractionHand hand, BlockPos pos, BlockState state, CompoundTag tag) {
        open = state.m_61143_(OBJRenderableEndFaceBlock.OPEN);
        m_6596_();
    }

    @Override
    public void doMovement(Contraption contraption, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        open = state.m_61143_(OBJRenderableEndFaceBlock.OPEN);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("open", open);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        open = tag.m_128471_("open");
    }
}
