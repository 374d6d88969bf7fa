/*
 * A variant of the ticket gate whose state adds a HINGE value from 0 to 2 alongside FACING and
 * OPEN. It shares TurnstileBlockEntity and the TURNS_A type, and its use and plain-wrench handlers
 * follow the same entry and exit ticket rules. A sneak-wrench rewrites the block's state from
 * TURNS_B with the next hinge value. The single shape method builds two long side walls and, when
 * OPEN is false, adds a bar between them.
 */
package willow.train.kuayue.blocks.turnst_block;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.init.SoundsInit;
import willow.train.kuayue.init.block_init.BlockInit;
import willow.train.kuayue.item.tickets.CardItem;
import willow.train.kuayue.item.tickets.TicketItem;
import willow.train.kuayue.item.tickets.Ticketable;
import willow.train.kuayue.tile_entity.TurnstileBlockEntity;

public class TurnstileCRBlock extends BaseEntityBlock implements IWrenchable {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    /**
     * HINGE ranges from 0 to 2, and nextHinge and prevHinge wrap around at these ends. The shape
     * code here does not read it.
     */
    public static final IntegerProperty HINGE = IntegerProperty.m_61631_("hinge",0, 2);

    public TurnstileCRBlock(Properties properties) {
        super(properties);
        this.m_49959_(this
                .f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(HINGE, 0));
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        return pState.m_61124_(FACING, pRot.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder
                .m_61104_(FACING)
                .m_61104_(OPEN)
                .m_61104_(HINGE);
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Placement starts closed at hinge 0; other hinge values are reached only through the
        // sneak-wrench cycle.
        return m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(OPEN, false).m_61124_(HINGE, 0);
    }

    /**
     * Builds a closed state with a chosen facing and hinge. onSneakWrenched calls it on the
     * TURNS_B block, so the rebuilt state keeps FACING but resets OPEN to false.
     */
    public BlockState getStateForPlacement(Direction facing, int hinge){
        return m_49966_().m_61124_(FACING, facing).m_61124_(OPEN, false).m_61124_(HINGE, hinge);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level world, BlockPos pos, Player player, InteractionHand pHand, BlockHitResult pHit) {
        if (!world.m_5776_()) {
            ItemStack stack = player.m_21120_(pHand);
            if (world.m_7702_(pos) instanceof TurnstileBlockEntity turnstile) {
                if (!turnstile.exit) {
                    if (stack.m_41720_() instanceof TicketItem) {
                        CompoundTag nbt = stack.m_41698_("ticketInfo");
                        if (!nbt.m_128471_("used")) {
                            nbt.m_128379_("used", true);
                            stack.m_41698_("stationInfo").m_128379_("enteredStation", true);
                            turnstile.setTimer(60);
                            world.m_5594_(null, pos, SoundsInit.BEEP_TURNSTILE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                            return InteractionResult.SUCCESS;
                        }
                    } else if (stack.m_41720_() instanceof CardItem) {
                        CompoundTag nbt = stack.m_41698_("cardInfo");
                        // With 100 stored, the check passes and 0 remains; with 99, nothing is
                        // deducted and the stack is not marked as entered.
                        if (nbt.m_128454_("money") >= 100L) {
                            nbt.m_128356_("money", nbt.m_128454_("money") - 100L);
                            stack.m_41698_("stationInfo").m_128379_("enteredStation", true);
                            turnstile.setTimer(60);
                            world.m_5594_(null, pos, SoundsInit.BEEP_TURNSTILE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                            return InteractionResult.SUCCESS;
                        }
                    }
                } else if (stack.m_41720_() instanceof Ticketable) {
                    CompoundTag nbt = stack.m_41698_("stationInfo");
                    // The flag set at entry is required here, so a stack that never entered
                    // through a gate cannot exit.
                    if (nbt.m_128471_("enteredStation")) {
                        turnstile.setTimer(60);
                        nbt.m_128379_("enteredStation", false);
                        world.m_5594_(null, pos, SoundsInit.BEEP_TURNSTILE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                        return InteractionResult.SUCCESS;
                    }
                }
            }
        } else {
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(pState, world, pos, player, pHand, pHit);
    }

    @Override
    public InteractionResult onWrenched(BlockState state, @NotNull UseOnContext context) {
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        if (player != null) {
            if (world.m_7702_(context.m_8083_()) instanceof TurnstileBlockEntity turnstile) {
                turnstile.exit = !turnstile.exit;
                player.m_5661_(Component.m_237115_("msg.kuayue.set_exit." + turnstile.exit), true);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * Cycles the hinge by writing a new state at the clicked position: FACING is kept, HINGE
     * becomes nextHinge, and OPEN becomes false. A null player gives FAIL. When f_46443_ is true,
     * the method returns SUCCESS without changing the level, so only the other side writes the
     * block.
     */
    public InteractionResult onSneakWrenched(BlockState state, UseOnContext context) {
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        if (player == null) {
            return InteractionResult.FAIL;
        }
        if (world.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // The state comes from BlockInit.TURNS_B cast to TurnstileCRBlock, so the cast throws if
        // that entry holds a different block class.
        world.m_7731_(context.m_8083_(),
                ((TurnstileCRBlock) BlockInit.TURNS_B.get()).getStateForPlacement(state.m_61143_(FACING), nextHinge(state))
                , 2);
        return InteractionResult.SUCCESS;
    }

    /**
     * Steps 0 to 1, 1 to 2 and 2 back to 0.
     */
    public int nextHinge(BlockState pState) {
        int hinge = pState.m_61143_(HINGE);
        if (hinge < 2) {
            return hinge + 1;
        } else {
            return 0;
        }
    }

    /**
     * Steps in reverse: 2 to 1, 1 to 0 and 0 back to 2.
     */
    public int prevHinge(BlockState pState) {
        int hinge = pState.m_61143_(HINGE);
        if (hinge > 0) {
            return hinge - 1;
        } else {
            return 2;
        }
    }

    /**
     * Instance fields built once per block object. Each set has L and R walls 18 high running from
     * -5 to 21 along one axis, past the block on both sides, plus a one-unit C bar filling the gap
     * between them. For the S set, R covers x 0–4 and L covers x 15–16, so C at x 4–15, z 9–10
     * closes the 11-unit gap.
     */
    VoxelShape S_BASE_L = m_49796_(15.0, 0.0, -5.0, 16, 18, 21.0);
    VoxelShape S_BASE_C = m_49796_(4.0, 0.0, 9.0, 15.0, 18, 10.0);
    VoxelShape S_BASE_R = m_49796_(0.0, 0.0, -5.0, 4.0, 18, 21.0);
    VoxelShape N_BASE_L = m_49796_(12.0, 0.0, -5.0 , 16, 18, 21.0);
    VoxelShape N_BASE_C = m_49796_(1.0, 0.0, 6.0, 12.0, 18, 7.0);
    VoxelShape N_BASE_R = m_49796_(0, 0.0, -5.0, 1.0, 18, 21.0);
    /**
     * The E and W sets lay the walls along x instead, with the C bar running along z between them.
     */
    VoxelShape E_BASE_L = m_49796_(-5.0, 0.0, 15.0, 21.0, 18, 16);
    VoxelShape E_BASE_C = m_49796_(6.0, 0.0, 4.0, 7.0, 18, 15.0);
    VoxelShape E_BASE_R = m_49796_(-5.0, 0.0, 0.0, 21.0, 18, 4.0);
    VoxelShape W_BASE_L = m_49796_(-5.0, 0.0, 0.0, 21.0, 18, 1);
    VoxelShape W_BASE_C = m_49796_(9.0, 0.0, 1.0, 10.0, 18, 12.0);
    VoxelShape W_BASE_R = m_49796_(-5.0, 0.0, 12.0, 21.0, 18, 16.0);

    /**
     * This is the only shape override in this class, and it reads OPEN. Each facing starts from
     * its L and R walls joined with f_82695_, and when OPEN is false the C bar is joined in as
     * well. FACING NORTH uses the S_ boxes and SOUTH uses the N_ boxes.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter view, BlockPos pos, CollisionContext ctx) {
        Direction dir = state.m_61143_(FACING);
        boolean close = !state.m_61143_(OPEN);
        VoxelShape shape;
        switch (dir) {
            case NORTH -> {
                shape = Shapes.m_83113_(S_BASE_L,S_BASE_R,BooleanOp.f_82695_);
                if(close) {shape = Shapes.m_83113_(shape,S_BASE_C,BooleanOp.f_82695_);}
            }
            case SOUTH -> {
                shape = Shapes.m_83113_(N_BASE_L,N_BASE_R,BooleanOp.f_82695_);
                if(close) {shape = Shapes.m_83113_(shape,N_BASE_C,BooleanOp.f_82695_);}
            }
            case EAST -> {
                shape = Shapes.m_83113_(E_BASE_L,E_BASE_R,BooleanOp.f_82695_);
                if(close) {shape = Shapes.m_83113_(shape,E_BASE_C,BooleanOp.f_82695_);}
            }
            case WEST -> {
                shape = Shapes.m_83113_(W_BASE_L,W_BASE_R,BooleanOp.f_82695_);
                if(close) {shape = Shapes.m_83113_(shape,W_BASE_C,BooleanOp.f_82695_);}
            }
            // Any other FACING value reuses the boxes chosen for NORTH.
            default -> {
                shape = Shapes.m_83113_(S_BASE_L,S_BASE_R,BooleanOp.f_82695_);
                if(close) {shape = Shapes.m_83113_(shape,S_BASE_C,BooleanOp.f_82695_);}
            }
        }
        return shape;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Uses TURNS_A, the same type as TurnstileBlock, so both gates share one block entity type
        // and ticker.
        return new TurnstileBlockEntity(BlockEntitiesInit.TURNS_A.get(), pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // The ticker is paired with TURNS_A, the type created above, so tick is handed a
        // TurnstileBlockEntity.
        return m_152132_(type, BlockEntitiesInit.TURNS_A.get(), (lworld, lpos, lstate, be) -> TurnstileBlockEntity.tick(lworld, lpos, lstate, be));
    }
}
