/*
 * Defines a carriage end-face block whose closed shape is one broad panel and whose open shape
 * leaves a doorway in the middle of that panel. On placement, m_5573_ builds the state from the
 * placer's facing, the fluid at the position, and a half chosen by getHinge from solid neighbours
 * or the click point. A use toggles OPEN, writes the state, emits a game event and a sound, then
 * hands the new state to the block entity. m_5940_ and m_7952_ choose among eight static
 * VoxelShapes by OPEN and FACING. setOpen gives other code the same state change without the
 * sound, and the constructor builds the two client door models once per block instance.
 */
package willow.train.kuayue.blocks.train_carriage;

import com.jozufozu.flywheel.core.PartialModel;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.block.IBE;
import com.simibubi.create.foundation.utility.Couple;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import willow.train.kuayue.Main;
import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.tile_entity.OBJRenderableEndFaceEntity;
import willow.train.kuayue.util.interface_bases.ContraptionAnimatableBlockEntity;

/**
 * End-face block whose state carries FACING, OPEN, HALF, POWERED and WATERLOGGED, backed by an
 * OBJRenderableEndFaceEntity. It holds two door models and a flag read by isRotateDoor. Its shapes
 * reach well outside the 0 to 16 of a single block, from -16 to 32 across the face, so one placement
 * covers neighbouring space too.
 */
public class OBJRenderableEndFaceBlock extends BaseEntityBlock implements IWrenchable, IBE<OBJRenderableEndFaceEntity> {
    /**
     * Assigned in the static block further down, which runs at class load, so these are set before
     * any constructor or state-definition call reads them.
     */
    public static final EnumProperty<Direction> FACING;
    public static final BooleanProperty OPEN;
    public static final EnumProperty<Half> HALF;
    public static final BooleanProperty POWERED;
    public static final BooleanProperty WATERLOGGED;
    /**
     * Two models, one per side, kept in the same true/false order as the couple passed to the
     * constructor; read on the client through getDoorModels.
     */
    public final Couple<PartialModel> DoorModel;
    public final boolean isRotateDoor;

    public OBJRenderableEndFaceBlock(
        BlockBehaviour.Properties pProperties,
        Couple<ResourceLocation> doorModelResourceLocations,
        boolean isRotateDoor
    ) {
        super(pProperties);
        // Passes NORTH, false, BOTTOM, false and false for FACING, OPEN, HALF, POWERED and
        // WATERLOGGED, so a freshly made state is a closed bottom half facing north, dry and
        // unpowered.
        this.m_49959_(
            this.f_49792_
                .m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false).m_61124_(HALF, Half.BOTTOM)
                .m_61124_(POWERED, false)
                .m_61124_(WATERLOGGED, false)
        );
        // Each resource location yields a string that block() prefixes with "block/" under the mod
        // namespace; a string foo/left becomes block/foo/left.
        this.DoorModel = Couple.create(
            block(doorModelResourceLocations.get(true).m_135815_()),
            block(doorModelResourceLocations.get(false).m_135815_())
        );
        this.isRotateDoor = isRotateDoor;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // Every property that the constructor, m_5573_ or m_6227_ reads or sets must be registered
        // here; dropping one would break those calls.
        pBuilder.m_61104_(FACING, OPEN, HALF, POWERED, WATERLOGGED);
    }

    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    /**
     * Client-only, because PartialModel is a rendering type; server-side code must not call this.
     */
    @OnlyIn(Dist.CLIENT)
    public Couple<PartialModel> getDoorModels() {
        return this.DoorModel;
    }

    public boolean isRotateDoor() {
        return this.isRotateDoor;
    }

    /**
     * Builds the model location through Main.asResource, so the namespace always comes from Main
     * and only the path varies.
     */
    private static PartialModel block(String path) {
        return new PartialModel(Main.asResource("block/" + path));
    }

    /**
     * OPEN picks the closed or open table first, then FACING picks the shape; any facing other
     * than NORTH, SOUTH or WEST falls through to the EAST shape. The table must stay identical to
     * the one in m_7952_.
     */
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (!pState.m_61143_(OPEN)) {
            switch(pState.m_61143_(FACING)) {
                case NORTH:
                    return NORTH_AABB;
                case SOUTH:
                    return SOUTH_AABB;
                case WEST:
                    return WEST_AABB;
                default:
                    return EAST_AABB;
            }
        } else {
            switch(pState.m_61143_(FACING)) {
                case NORTH:
                    return NORTH_AABBo;
                case SOUTH:
                    return SOUTH_AABBo;
                case WEST:
                    return WEST_AABBo;
                default:
                    return EAST_AABBo;
            }
        }
    }

    /**
     * Same lookup as m_5940_, so both methods see the gap in the panel whenever the door is open.
     */
    public VoxelShape m_7952_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        if (!pState.m_61143_(OPEN)) {
            switch(pState.m_61143_(FACING)) {
                case NORTH:
                    return NORTH_AABB;
                case SOUTH:
                    return SOUTH_AABB;
                case WEST:
                    return WEST_AABB;
                default:
                    return EAST_AABB;
            }
        } else {
            switch(pState.m_61143_(FACING)) {
                case NORTH:
                    return NORTH_AABBo;
                case SOUTH:
                    return SOUTH_AABBo;
                case WEST:
                    return WEST_AABBo;
                default:
                    return EAST_AABBo;
            }
        }
    }

    // Chooses the half from solid neighbours on either side, falling back to the click position on a tie.
    private Half getHinge(BlockPlaceContext pContext) {
        BlockGetter blockgetter = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        Direction direction = pContext.m_8125_();
        // The block above is sampled as well, so the score covers both levels of the placement.
        BlockPos abovePos = blockpos.m_7494_();
        Direction leftDirection = direction.m_122428_();
        BlockPos leftPos = blockpos.m_121945_(leftDirection);
        BlockState leftState = blockgetter.m_8055_(leftPos);
        BlockPos leftAbovePos = abovePos.m_121945_(leftDirection);
        BlockState leftAboveState = blockgetter.m_8055_(leftAbovePos);
        Direction rightDirection = direction.m_122427_();
        BlockPos rightPos = blockpos.m_121945_(rightDirection);
        BlockState rightState = blockgetter.m_8055_(rightPos);
        BlockPos rightAbovePos = abovePos.m_121945_(rightDirection);
        BlockState rightAboveState = blockgetter.m_8055_(rightAbovePos);
        // Solid neighbours on one side of the facing count -1 each and on the other side +1 each.
        // Both this position and abovePos are checked. With both +1 neighbours solid the score is
        // 2 and TOP is returned. A score of -1 or -2 gives BOTTOM.
        int solidScore = (leftState.m_60838_(blockgetter, leftPos) ? -1 : 0)
                + (leftAboveState.m_60838_(blockgetter, leftAbovePos) ? -1 : 0)
                + (rightState.m_60838_(blockgetter, rightPos) ? 1 : 0)
                + (rightAboveState.m_60838_(blockgetter, rightAbovePos) ? 1 : 0);
        // Any positive score returns TOP at the end, any negative score returns BOTTOM, and only
        // an exact tie of 0 reaches the click-position test.
        if (solidScore <= 0) {
            if (solidScore >= 0) {
                int stepX = direction.m_122429_();
                int stepZ = direction.m_122431_();
                Vec3 hitPos = pContext.m_43720_();
                // Hit offsets inside the placed block, so 0.5 is its centre line on each axis.
                double relX = hitPos.f_82479_ - blockpos.m_123341_();
                double relZ = hitPos.f_82481_ - blockpos.m_123343_();
                // Each clause covers one axis and sign of the facing's step. With facing step Z of
                // -1 and a hit at relX 0.7, the third clause holds and the result is TOP; at relX
                // 0.3 it is BOTTOM. With step X of +1, relZ 0.8 gives TOP.
                return stepX < 0.0D && relZ < 0.5D || stepX > 0.0D && relZ > 0.5D || stepZ < 0.0D && relX > 0.5D || stepZ > 0.0D && relX < 0.5D
                        ? Half.TOP
                        : Half.BOTTOM;
            }
            return Half.BOTTOM;
        }
        return Half.TOP;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // WATERLOGGED is true only when this fluid's type is exactly Fluids.f_76193_; any other
        // fluid leaves it false.
        FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
        // OPEN and POWERED always start false on placement, whatever the surroundings; only
        // FACING, HALF and WATERLOGGED come from the context.
        return this.m_49966_()
            .m_61124_(FACING, pContext.m_8125_())
            .m_61124_(HALF, this.getHinge(pContext))
            .m_61124_(OPEN, false)
            .m_61124_(POWERED, false)
            .m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    public FluidState m_5888_(BlockState pState) {
        // Returns a state of that same fluid while WATERLOGGED is set, and the parent's fluid
        // state otherwise.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76145_() : super.m_5888_(pState);
    }

    /**
     * Empty body, so placement adds nothing beyond the state from m_5573_.
     */
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
    }

    @Override
    public InteractionResult m_6227_(
        BlockState pState,
        Level pLevel,
        BlockPos pPos,
        Player pPlayer,
        InteractionHand pHand,
        BlockHitResult pHit
    ) {
        // Toggles first, so the event, the sound and the block entity below all see the new OPEN
        // value.
        pState = pState.m_61122_(OPEN);
        pLevel.m_7731_(pPos, pState, 10);
        // The game event is chosen by the toggled state, one event for opening and another for
        // closing.
        pLevel.m_142346_(pPlayer, this.isOpen(pState) ? GameEvent.f_157796_ : GameEvent.f_157793_, pPos);
        if (pState.m_61143_(OPEN)) {
            pLevel.m_5594_(pPlayer, pPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 10.0F, 10.0F);
        } else {
            pLevel.m_5594_(pPlayer, pPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 10.0F, 10.0F);
        }
        // Only entities that implement ContraptionAnimatableBlockEntity are told; they get the
        // toggled pState and an empty CompoundTag, while any other entity is left alone.
        if (pLevel.m_7702_(pPos) instanceof ContraptionAnimatableBlockEntity entity) {
            entity.onNormalUse(pLevel, pPlayer, pHand, pPos, pState, new CompoundTag());
        }
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    public boolean isOpen(BlockState pState) {
        return pState.m_61143_(OPEN);
    }

    /**
     * Writes only when the state is still this block and OPEN actually changes, so repeated calls
     * with the same value do nothing and emit no event. Unlike m_6227_, no sound is played, and
     * pEntity may be null.
     */
    public void setOpen(@Nullable Entity pEntity, Level pLevel, BlockState pState, BlockPos pPos, boolean pOpen) {
        if (pState.m_60713_(this) && pState.m_61143_(OPEN) != pOpen) {
            pLevel.m_7731_(pPos, pState.m_61124_(OPEN, pOpen), 10);
            pLevel.m_142346_(pEntity, pOpen ? GameEvent.f_157796_ : GameEvent.f_157793_, pPos);
        }
    }

    /**
     * Returns the state unchanged, so no neighbour update ever alters FACING, OPEN or any other
     * property.
     */
    public BlockState m_7417_(
        BlockState pState,
        Direction pFacing,
        BlockState pFacingState,
        LevelAccessor pLevel,
        BlockPos pCurrentPos,
        BlockPos pFacingPos
    ) {
        return pState;
    }

    /**
     * Only FACING is rotated; OPEN, HALF, POWERED and WATERLOGGED carry over, and the shapes
     * follow through the FACING lookup.
     */
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public Class<OBJRenderableEndFaceEntity> getBlockEntityClass() {
        return OBJRenderableEndFaceEntity.class;
    }

    /**
     * Has to name the same entity type that m_142194_ constructs, or the block and its entity
     * would disagree.
     */
    public BlockEntityType<? extends OBJRenderableEndFaceEntity> getBlockEntityType() {
        return BlockEntitiesInit.OBJ_RENDERABLE_END_FACE_BLOCK_ENTITY.get();
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A new entity per position, holding the block state it was created with.
        return new OBJRenderableEndFaceEntity(pPos, pState);
    }

    static {
        FACING = BlockStateProperties.f_61374_;
        // OPEN reuses the door block's own property object rather than a new one.
        OPEN = DoorBlock.f_52727_;
        HALF = BlockStateProperties.f_61402_;
        POWERED = BlockStateProperties.f_61448_;
        WATERLOGGED = BlockStateProperties.f_61362_;
    }

    /**
     * Closed north shape: a panel 48 wide and 2 thick at z -1 to 1, plus framing parts that all
     * sit on the negative-z side, reaching z of about -8.
     */
    protected static final VoxelShape NORTH_AABB = Shapes.m_83124_(
            Block.m_49796_(-16.0, -16.0, -1.0, 32.0, 21.0, 1.0),
            Block.m_49796_(-1.0, 17.75, -7.975, 17.0, 19.0, -1.0),
            Block.m_49796_(15.2, -14.0, -7.975, 17.2, 18.0, -1.0),
            Block.m_49796_(0.0, -16.0, -7.7, 2.0, -11.0, -1.25),
            Block.m_49796_(-1.2, -14.0, -7.975, 0.8, 18.0, -1.0),
            Block.m_49796_(-1.0, -16.0, -7.75, 17.0, -14.0, -6.15),
            Block.m_49796_(-1.0, -16.0, -6.375, 17.0, -14.0, 1.0),
            Block.m_49796_(1.0, 18.0, -1.0, 15.0, 21.0, 1.0),
            Block.m_49796_(14.0, -16.0, -7.7, 16.0, -11.0, -1.25)
    );
    /**
     * The north shape mirrored through the block: each z becomes 16 minus z, so -7.975 maps to
     * 23.975 and the panel moves to z 15 to 17.
     */
    protected static final VoxelShape SOUTH_AABB = Shapes.m_83124_(
            Block.m_49796_(-16.0, -16.0, 15.0, 32.0, 21.0, 17.0),
            Block.m_49796_(-1.0, 17.75, 17.0, 17.0, 19.0, 23.975),
            Block.m_49796_(-1.2, -14.0, 17.0, 0.8, 18.0, 23.975),
            Block.m_49796_(14.0, -16.0, 17.25, 16.0, -11.0, 23.7),
            Block.m_49796_(15.2, -14.0, 17.0, 17.2, 18.0, 23.975),
            Block.m_49796_(-1.0, -16.0, 22.15, 17.0, -14.0, 23.75),
            Block.m_49796_(-1.0, -16.0, 15.0, 17.0, -14.0, 22.375),
            Block.m_49796_(1.0, 18.0, 15.0, 15.0, 21.0, 17.0),
            Block.m_49796_(0.0, -16.0, 17.25, 2.0, -11.0, 23.7)
    );
    /**
     * The north shape turned: x becomes 16 minus the north z and z becomes the north x; the north
     * box from z -7.975 to -1 lands at x 17 to 23.975.
     */
    protected static final VoxelShape EAST_AABB = Shapes.m_83124_(
            Block.m_49796_(15.0, -16.0, -16.0, 17.0, 21.0, 32.0),
            Block.m_49796_(17.0, 17.75, -1.0, 23.975, 19.0, 17.0),
            Block.m_49796_(17.0, -14.0, 15.2, 23.975, 18.0, 17.2),
            Block.m_49796_(17.25, -16.0, 0.0, 23.7, -11.0, 2.0),
            Block.m_49796_(17.0, -14.0, -1.2, 23.975, 18.0, 0.8),
            Block.m_49796_(22.15, -16.0, -1.0, 23.75, -14.0, 17.0),
            Block.m_49796_(15.0, -16.0, -1.0, 22.375, -14.0, 17.0),
            Block.m_49796_(15.0, 18.0, 1.0, 17.0, 21.0, 15.0),
            Block.m_49796_(17.25, -16.0, 14.0, 23.7, -11.0, 16.0)
    );
    /**
     * The north shape with x and z swapped and no mirroring, so its parts sit on the negative-x
     * side.
     */
    protected static final VoxelShape WEST_AABB = Shapes.m_83124_(
            Block.m_49796_(-1.0, -16.0, -16.0, 1.0, 21.0, 32.0),
            Block.m_49796_(-7.975, 17.75, -1.0, -1.0, 19.0, 17.0),
            Block.m_49796_(-7.975, -14.0, -1.2, -1.0, 18.0, 0.8),
            Block.m_49796_(-7.699999999999999, -16.0, 14.0, -1.25, -11.0, 16.0),
            Block.m_49796_(-7.975, -14.0, 15.2, -1.0, 18.0, 17.2),
            Block.m_49796_(-7.75, -16.0, -1.0, -6.15, -14.0, 17.0),
            Block.m_49796_(-6.375, -16.0, -1.0, 1.0, -14.0, 17.0),
            Block.m_49796_(-1.0, 18.0, 1.0, 1.0, 21.0, 15.0),
            Block.m_49796_(-7.7, -16.0, 0.0, -1.25, -11.0, 2.0)
    );
    /**
     * The panel is split into x -16 to 1 and 15 to 32 with a lintel at y 18 to 21, which leaves a
     * gap from x 1 to 15 below y 18. The last eight boxes form two 1-thick frames at z 1 to 2,
     * each enclosing an opening from y 1 to 15.
     */
    protected static final VoxelShape NORTH_AABBo = Shapes.m_83124_(
            Block.m_49796_(15.0, -16.0, -1.0, 32.0, 21.0, 1.0),
            Block.m_49796_(-16.0, -16.0, -1.0, 1.0, 21.0, 1.0),
            Block.m_49796_(1.0, 18.0, -1.0, 15.0, 21.0, 1.0),
            Block.m_49796_(-1.0, 17.75, -7.975, 17.0, 19.0, -1.0),
            Block.m_49796_(15.2, -14.0, -7.975, 17.2, 18.0, -1.0),
            Block.m_49796_(0.0, -16.0, -7.7, 2.0, -11.0, -1.25),
            Block.m_49796_(-1.2, -14.0, -7.975, 0.8, 18.0, -1.0),
            Block.m_49796_(-1.0, -16.0, -7.75, 17.0, -14.0, -6.15),
            Block.m_49796_(-1.0, -16.0, -6.375, 17.0, -14.0, 1.0),
            Block.m_49796_(14.0, -16.0, -7.7, 16.0, -11.0, -1.25),
            Block.m_49796_(-6.0, -14.0, 1.0, 1.0, 1.0, 2.0),
            Block.m_49796_(-4.75, 15.0, 1.0, -0.25, 18.0, 2.0),
            Block.m_49796_(-0.25, 1.0, 1.0, 1.0, 18.0, 2.0),
            Block.m_49796_(-6.0, 1.0, 1.0, -4.75, 18.0, 2.0),
            Block.m_49796_(15.0, -14.0, 1.0, 22.0, 1.0, 2.0),
            Block.m_49796_(16.25, 15.0, 1.0, 20.75, 18.0, 2.0),
            Block.m_49796_(15.0, 1.0, 1.0, 16.25, 18.0, 2.0),
            Block.m_49796_(20.75, 1.0, 1.0, 22.0, 18.0, 2.0)
    );

    /**
     * The open north shape with x and z swapped, so the doorway runs from z 1 to 15 and the two
     * frames sit at x 1 to 2.
     */
    protected static final VoxelShape WEST_AABBo = Shapes.m_83124_(
            Block.m_49796_(-1.0, -16.0, -16.0, 1.0, 21.0, 1.0),
            Block.m_49796_(-1.0, -16.0, 15.0, 1.0, 21.0, 32.0),
            Block.m_49796_(-1.0, 18.0, 1.0, 1.0, 21.0, 15.0),
            Block.m_49796_(-7.975, 17.75, -1.0, -1.0, 19.0, 17.0),
            Block.m_49796_(-7.975, -14.0, -1.2, -1.0, 18.0, 0.8),
            Block.m_49796_(-7.7, -16.0, 14.0, -1.25, -11.0, 16.0),
            Block.m_49796_(-7.975, -14.0, 15.2, -1.0, 18.0, 17.2),
            Block.m_49796_(-7.75, -16.0, -1.0, -6.15, -14.0, 17.0),
            Block.m_49796_(-6.375, -16.0, -1.0, 1.0, -14.0, 17.0),
            Block.m_49796_(-7.7, -16.0, 0.0, -1.25, -11.0, 2.0),
            Block.m_49796_(1.0, -14.0, 15.0, 2.0, 1.0, 22.0),
            Block.m_49796_(1.0, 15.0, 16.25, 2.0, 18.0, 20.75),
            Block.m_49796_(1.0, 1.0, 15.0, 2.0, 18.0, 16.25),
            Block.m_49796_(1.0, 1.0, 20.75, 2.0, 18.0, 22.0),
            Block.m_49796_(1.0, -14.0, -6.0, 2.0, 1.0, 1.0),
            Block.m_49796_(1.0, 15.0, -4.75, 2.0, 18.0, -0.25),
            Block.m_49796_(1.0, 1.0, -0.25, 2.0, 18.0, 1.0),
            Block.m_49796_(1.0, 1.0, -6.0, 2.0, 18.0, -4.75)
    );
    /**
     * The open north shape mirrored in z, so the two frames move from z 1 to 2 over to z 14 to 15.
     */
    protected static final VoxelShape SOUTH_AABBo = Shapes.m_83124_(
            Block.m_49796_(-16.0, -16.0, 15.0, 1.0, 21.0, 17.0),
            Block.m_49796_(15.0, -16.0, 15.0, 32.0, 21.0, 17.0),
            Block.m_49796_(1.0, 18.0, 15.0, 15.0, 21.0, 17.0),
            Block.m_49796_(-1.0, 17.75, 17.0, 17.0, 19.0, 23.975),
            Block.m_49796_(-1.2, -14.0, 17.0, 0.8, 18.0, 23.975),
            Block.m_49796_(14.0, -16.0, 17.25, 16.0, -11.0, 23.7),
            Block.m_49796_(15.2, -14.0, 17.0, 17.2, 18.0, 23.975),
            Block.m_49796_(-1.0, -16.0, 22.15, 17.0, -14.0, 23.75),
            Block.m_49796_(-1.0, -16.0, 15.0, 17.0, -14.0, 22.375),
            Block.m_49796_(0.0, -16.0, 17.25, 2.0, -11.0, 23.7),
            Block.m_49796_(15.0, -14.0, 14.0, 22.0, 1.0, 15.0),
            Block.m_49796_(16.25, 15.0, 14.0, 20.75, 18.0, 15.0),
            Block.m_49796_(15.0, 1.0, 14.0, 16.25, 18.0, 15.0),
            Block.m_49796_(20.75, 1.0, 14.0, 22.0, 18.0, 15.0),
            Block.m_49796_(-6.0, -14.0, 14.0, 1.0, 1.0, 15.0),
            Block.m_49796_(-4.75, 15.0, 14.0, -0.25, 18.0, 15.0),
            Block.m_49796_(-0.25, 1.0, 14.0, 1.0, 18.0, 15.0),
            Block.m_49796_(-6.0, 1.0, 14.0, -4.75, 18.0, 15.0)
    );

    /**
     * The open west shape mirrored in x, so its frames sit at x 14 to 15 and the panel pieces at x
     * 15 to 17.
     */
    protected static final VoxelShape EAST_AABBo = Shapes.m_83124_(
            Block.m_49796_(15.0, -16.0, 15.0, 17.0, 21.0, 32.0),
            Block.m_49796_(15.0, -16.0, -16.0, 17.0, 21.0, 1.0),
            Block.m_49796_(15.0, 18.0, 1.0, 17.0, 21.0, 15.0),
            Block.m_49796_(17.0, 17.75, -1.0, 23.975, 19.0, 17.0),
            Block.m_49796_(17.0, -14.0, 15.2, 23.975, 18.0, 17.2),
            Block.m_49796_(17.25, -16.0, 0.0, 23.7, -11.0, 2.0),
            Block.m_49796_(17.0, -14.0, -1.2, 23.975, 18.0, 0.8),
            Block.m_49796_(22.15, -16.0, -1.0, 23.75, -14.0, 17.0),
            Block.m_49796_(15.0, -16.0, -1.0, 22.375, -14.0, 17.0),
            Block.m_49796_(17.25, -16.0, 14.0, 23.7, -11.0, 16.0),
            Block.m_49796_(14.0, -14.0, -6.0, 15.0, 1.0, 1.0),
            Block.m_49796_(14.0, 15.0, -4.75, 15.0, 18.0, -0.25),
            Block.m_49796_(14.0, 1.0, -0.25, 15.0, 18.0, 1.0),
            Block.m_49796_(14.0, 1.0, -6.0, 15.0, 18.0, -4.75),
            Block.m_49796_(14.0, -14.0, 15.0, 15.0, 1.0, 22.0),
            Block.m_49796_(14.0, 15.0, 16.25, 15.0, 18.0, 20.75),
            Block.m_49796_(14.0, 1.0, 15.0, 15.0, 18.0, 16.25),
            Block.m_49796_(14.0, 1.0, 20.75, 15.0, 18.0, 22.0)
    );
}
