/*
 * The constructor fixes the default FACING and m_7926_ declares it. The three overrides set it on
 * placement, rotation and mirroring.
 */
package willow.train.kuayue.util.block_bases;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * A block with a horizontal FACING, set toward the player who places it, that turns and mirrors
 * with the block.
 */
public class HorizontalBlockBase extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public HorizontalBlockBase(Properties properties) {
        super(properties);
        // The default state faces NORTH until placement or a turn sets another direction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, net.minecraft.core.Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The direction from the context is reversed with m_122424_, so the block faces the player
        // rather than away.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror gives a value from the current FACING that m_60717_ applies to the whole
        // state, so FACING is not set directly here.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // A subclass that overrides this to add properties must still add FACING, or every FACING
        // lookup and set above fails.
        builder.m_61104_(FACING);
    }
}
