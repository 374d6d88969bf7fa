/*
 * A vanilla door, with its opening, closing and two-half placement, that also gets a
 * CR200jFrontBlockEntity made by the method below.
 */
package willow.train.kuayue.blocks.locos.cr200j;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;

/**
 * The CR200J front: a door whose block entity also holds the fairing and the wind shield.
 */
public class CR200jFrontBlock extends DoorBlock implements EntityBlock {
    /**
     * The iron block set type gives the door the sounds and opening rules of that set.
     */
    public CR200jFrontBlock(Properties properties) {
        super(properties, BlockSetType.IRON);
    }

    /**
     * Both halves of a placed door are this block, so each half gets its own
     * CR200jFrontBlockEntity.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CR200jFrontBlockEntity(pos, state);
    }
}
