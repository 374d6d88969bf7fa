/*
 * Defines a ticket-gate block whose behaviour depends on a TurnstileBlockEntity, which it creates
 * and ticks under the TURNS_A type. Block state holds FACING and an OPEN flag, and placement
 * always starts closed. The two shape methods read FACING, and one of them also reads OPEN. Using
 * the block with a ticket or card checks and rewrites tags on the held stack, passes 60 to the
 * entity's setTimer and plays the beep. The entity's exit field chooses between the entry and exit
 * rules, and a wrench toggles that field.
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.init.SoundsInit;
import willow.train.kuayue.item.tickets.CardItem;
import willow.train.kuayue.item.tickets.TicketItem;
import willow.train.kuayue.item.tickets.Ticketable;
import willow.train.kuayue.tile_entity.TurnstileBlockEntity;

public class TurnstileBlock extends BaseEntityBlock implements IWrenchable {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * OPEN is read only by m_5939_ in this class; the constructor and placement both set it to
     * false.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public TurnstileBlock(Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false));
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateManager) {
        stateManager
                .m_61104_(FACING)
                .m_61104_(OPEN);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING is taken from the context direction after m_122424_, and OPEN is forced to false
        // so a freshly placed gate is never open.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_()).m_61124_(OPEN, false);
    }

    /**
     * Handles a player using the block with the held item. Only the branch where m_5776_ is false
     * touches item tags, the timer or sound; the other branch returns SUCCESS straight away. Any
     * path that does not reach a SUCCESS falls through to the superclass result. Such paths
     * include an already-used ticket, a card holding less than 100, a stack without enteredStation
     * at an exit gate, and any other kind of item.
     */
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!world.m_5776_()) {
            ItemStack stack = player.m_21120_(hand);
            if (world.m_7702_(pos) instanceof TurnstileBlockEntity turnstile) {
                // Entry mode (exit false): a TicketItem or a CardItem pays for passage and marks
                // the stack as entered.
                if (!turnstile.exit) {
                    // A ticket works once: its "ticketInfo" tag must not already hold true under
                    // "used". True is written there before the gate is timed, so a second use of
                    // the same stack falls through.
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
                        // Cards pay a flat 100 per entry. With 250 stored, the check passes and
                        // 150 is written back; with 99 the branch is skipped and nothing changes.
                        CompoundTag nbt = stack.m_41698_("cardInfo");
                        if (nbt.m_128454_("money") >= 100L) {
                            nbt.m_128356_("money", nbt.m_128454_("money") - 100L);
                            // Both payment kinds write the same enteredStation flag, which the
                            // exit branch below reads and clears.
                            stack.m_41698_("stationInfo").m_128379_("enteredStation", true);
                            turnstile.setTimer(60);
                            world.m_5594_(null, pos, SoundsInit.BEEP_TURNSTILE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                            return InteractionResult.SUCCESS;
                        }
                    }
                } else if (stack.m_41720_() instanceof Ticketable) {
                    CompoundTag nbt = stack.m_41698_("stationInfo");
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
        return super.m_6227_(state, world, pos, player, hand, hit);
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
     * Builds the shape that depends on OPEN, with coordinates on the block's 0–16 grid, so heights
     * of 24 rise above one block. When open, it returns two side posts 14 high. When closed, it
     * uses the same posts raised to 24 plus a barrier across the middle: nsBarrier (z 6–10) for
     * NORTH and SOUTH, ewBarrier (x 6–10) for EAST and WEST.
     */
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction dir = state.m_61143_(FACING);
        boolean open = state.m_61143_(OPEN);
        VoxelShape nsBarrier = m_49796_(0.0, 0.0, 6.0, 16.0, 24.0, 10.0);
        VoxelShape ewBarrier = m_49796_(6.0, 0.0, 0.0, 10.0, 24.0, 16.0);
        VoxelShape shape;
        switch (dir) {
            case NORTH:
                // NORTH posts sit at x 0–1 and x 12.5–16. SOUTH mirrors them to x 0–3.5 and x
                // 15–16, and EAST and WEST use the same pairs along z.
                shape = open ? Shapes.m_83110_(m_49796_(0, 0.0, 0.0, 1, 14.0, 16), m_49796_(12.5, 0.0, 0.0, 16, 14.0, 16))
                        : Shapes.m_83124_(m_49796_(0.0, 0.0, 0.0, 1.0, 24.0, 16.0), m_49796_(12.5, 0.0, 0.0, 16, 24.0, 16.0),
                        nsBarrier);
                break;
            case SOUTH:
                shape = open ? Shapes.m_83110_(m_49796_(0.0, 0.0, 0.0, 3.5, 14.0, 16.0), m_49796_(15, 0.0, 0.0, 16, 14.0, 16))
                        : Shapes.m_83124_(m_49796_(0.0, 0.0, 0.0, 3.5, 24.0, 16.0), m_49796_(15, 0.0, 0.0, 16, 24.0, 16),
                        nsBarrier);
                break;
            case EAST:
                shape = open ? Shapes.m_83110_(m_49796_(0, 0.0, 0.0, 16.0, 14.0, 1), m_49796_(0.0, 0.0, 12.5, 16.0, 14.0, 16))
                        : Shapes.m_83124_(m_49796_(0.0, 0.0, 0.0, 16.0, 24.0, 1), m_49796_(0.0, 0.0, 12.5, 16.0, 24.0, 16.0), ewBarrier);
                break;
            case WEST:
                shape = open ? Shapes.m_83110_(m_49796_(0, 0.0, 0.0, 16.0, 14.0, 3.5), m_49796_(0.0, 0.0, 15, 16.0, 14.0, 16))
                        : Shapes.m_83124_(m_49796_(0.0, 0.0, 0.0, 16.0, 24.0, 3.5), m_49796_(0.0, 0.0, 15, 16.0, 24.0, 16.0), ewBarrier);
                break;
            default:
                // Any FACING value other than the four listed falls back to m_83144_.
                shape = Shapes.m_83144_();
        }
        return shape;
    }

    /**
     * Unlike m_5939_, this method ignores OPEN. It always returns the 14-high open-form posts with
     * no barrier, at the same positions per facing.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter view, BlockPos pos, CollisionContext ctx) {
        Direction dir = state.m_61143_(FACING);
        VoxelShape shape;
        switch (dir) {
            case NORTH:
                shape = Shapes.m_83110_(m_49796_(0, 0, 0, 1, 14, 16), m_49796_(12.5, 0, 0, 16, 14, 16));
                break;
            case SOUTH:
                shape = Shapes.m_83110_(m_49796_(0, 0, 0, 3.5, 14, 16), m_49796_(15, 0, 0, 16, 14, 16));
                break;
            case EAST:
                shape = Shapes.m_83110_(m_49796_(0, 0, 0, 16, 14, 1), m_49796_(0, 0, 12.5, 16, 14, 16));
                break;
            case WEST:
                shape = Shapes.m_83110_(m_49796_(0, 0, 0, 16, 14, 3.5), m_49796_(0, 0, 15, 16, 14, 16));
                break;
            default:
                shape = Shapes.m_83144_();
        }
        return shape;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed gate gets its own TurnstileBlockEntity, which holds the exit mode toggled by
        // the wrench and receives setTimer from the use handler.
        return new TurnstileBlockEntity(BlockEntitiesInit.TURNS_A.get(), pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // The ticker is paired with TURNS_A, the type m_142194_ creates, so it is handed a
        // TurnstileBlockEntity.
        return m_152132_(type, BlockEntitiesInit.TURNS_A
                .get(), (lworld, lpos, lstate, be) -> TurnstileBlockEntity.tick(lworld, lpos, lstate, be));
    }
}
