/*
 * Gives a horizontally facing block a different outline box for each facing, and has no other
 * behaviour of its own.
 */
package willow.train.kuayue.blocks.catenary;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import willow.train.kuayue.util.block_bases.HorizontalBlockBase;

public class CatenaryEnd1255Block extends HorizontalBlockBase {
    public CatenaryEnd1255Block(Properties p_49795_) {
        super(p_49795_);

    }
    /**
     * West and east share one box that spans the full width along X but only 6 to 10 along Z. Y
     * runs from -16 to 16, so the box reaches below the block's own cell.
     */
    protected static final VoxelShape WEST_AABB = Shapes.m_83124_(Block.m_49796_(0.0D, -16.0D, 6.0D, 16.0D, 16.0D, 10.0D));
    protected static final VoxelShape SOUTH_AABB = Shapes.m_83124_(Block.m_49796_(6.0D, -16.0D, 0.0D, 10.0D, 16.0D, 16.0D));
    protected static final VoxelShape EAST_AABB = Shapes.m_83124_(Block.m_49796_(0.0D, -16.0D, 6.0D, 16.0D, 16.0D, 10.0D));
    protected static final VoxelShape NORTH_AABB = Shapes.m_83124_(Block.m_49796_(6.0D, -16.0D, 0.0D, 10.0D, 16.0D, 16.0D));
    @Override
    public VoxelShape m_5940_(BlockState p_54372_, BlockGetter p_54373_, BlockPos p_54374_, CollisionContext p_54375_) {
        // Any facing other than NORTH, SOUTH or WEST falls to the default and gets EAST_AABB.
        switch(p_54372_.m_61143_(FACING)) {
            case NORTH:
                return NORTH_AABB;
            case SOUTH:
                return SOUTH_AABB;
            case WEST:
                return WEST_AABB;
            default:
                return EAST_AABB;
        }
    }
}
