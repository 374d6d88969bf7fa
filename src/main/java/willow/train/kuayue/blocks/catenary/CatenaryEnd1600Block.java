/*
 * A horizontally facing catenary end block that lets a player hang wires from a fixed port and cut
 * them again. On the server, right-clicking with GeneralCatenry works out the port from the
 * block's FACING through getCatenaryPort and passes it to the shared
 * Main.CATENARYCONNECTIONHANDLER, which connects once canConnect allows it. CatenaryScissors,
 * breaking by a player and explosions all go through discardCatenary with a reach of 36. That
 * method removes nearby wire entities whose saved blockA or blockB names this block's position.
 */
package willow.train.kuayue.blocks.catenary;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

import willow.train.kuayue.Main;
import willow.train.kuayue.catenary.old.CatenaryBlockInterface;
import willow.train.kuayue.entity.CatenaryBaseEntity;
import willow.train.kuayue.entity.SmallCatenaryBaseEntity;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.util.block_bases.HorizontalBlockBase;

public class CatenaryEnd1600Block extends HorizontalBlockBase implements CatenaryBlockInterface {
    public CatenaryEnd1600Block(Properties p_49795_) {
        super(p_49795_);

    }
    /**
     * West and east share one box, full along X and 6 to 10 along Z, while north and south use the
     * turned box. Y runs from -16 to 16, so the outline reaches below the block.
     */
    protected static final VoxelShape WEST_AABB = Shapes.m_83124_(Block.m_49796_(0.0D, -16.0D, 6.0D, 16.0D, 16.0D, 10.0D));
    protected static final VoxelShape SOUTH_AABB = Shapes.m_83124_(Block.m_49796_(6.0D, -16.0D, 0.0D, 10.0D, 16.0D, 16.0D));
    protected static final VoxelShape EAST_AABB = Shapes.m_83124_(Block.m_49796_(0.0D, -16.0D, 6.0D, 16.0D, 16.0D, 10.0D));
    protected static final VoxelShape NORTH_AABB = Shapes.m_83124_(Block.m_49796_(6.0D, -16.0D, 0.0D, 10.0D, 16.0D, 16.0D));
    @Override
    public VoxelShape m_5940_(BlockState p_54372_, BlockGetter p_54373_, BlockPos p_54374_, CollisionContext p_54375_) {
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

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState pState, Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // When f_46443_ is set the method returns SUCCESS at once, so registering, connecting and
        // cutting happen only when it is not set.
        if(pLevel.f_46443_){
            return InteractionResult.SUCCESS;
        }
        if(pPlayer.m_21205_().m_150930_(CatenaryItemInit.GeneralCatenry.get())) {
            Vec3 pos = getCatenaryPort(pPos,pState,pPlayer.m_6350_());
            // The port and this block's position are registered under the "catenary" type, and
            // connect is called only if canConnect then returns true for this player.
            Main.CATENARYCONNECTIONHANDLER.registerPos(pPlayer,pLevel,pos,"catenary",pPos);
            if(Main.CATENARYCONNECTIONHANDLER.canConnect(pPlayer)){
                Main.CATENARYCONNECTIONHANDLER.connect(pPlayer);
            }

        }else if(pPlayer.m_21205_().m_150930_(CatenaryItemInit.CatenaryScissors.get())){
            // Cutting searches 36 in each direction, and the message is sent even if no entity
            // matched.
            discardCatenary(pLevel, pPos, 36);
            pPlayer.m_5661_(Component.m_237115_("msg.kuayue.catenary_removed"),true);
        }
        // CONSUME is returned whether or not the held item was one of the two tools.
        return InteractionResult.CONSUME;
    }

    @Override
    public Vec3[] getCatenaryPorts() {
        // Builds a new empty array on each call, so this block lists no fixed ports.
        return new Vec3[0];
    }

    @Override
    public void discardCatenary(Level level, BlockPos pos, double areaWidth) {
        // The search box is a cube reaching areaWidth each way from the block's integer corner;
        // for pos (10,64,-3) and 36 it runs from (-26,28,-39) to (46,100,33).
        Vec3 PositionStart = new Vec3(pos.m_123341_()-areaWidth,pos.m_123342_()-areaWidth,pos.m_123343_()-areaWidth);
        Vec3 PositionEnd = new Vec3(pos.m_123341_()+areaWidth,pos.m_123342_()+areaWidth,pos.m_123343_()+areaWidth);
        CatenaryBaseEntity[] entities = level.m_45976_(CatenaryBaseEntity.class, new AABB(PositionStart,PositionEnd)).toArray(new CatenaryBaseEntity[0]);
        SmallCatenaryBaseEntity[] hangerEntities = level.m_45976_(SmallCatenaryBaseEntity.class, new AABB(PositionStart,PositionEnd)).toArray(new SmallCatenaryBaseEntity[0]);
        // Remove every wire whose saved end block is this block
        for(CatenaryBaseEntity cbe:entities){
            // Each entity is written into a fresh tag with m_7380_, and its "blockA" and "blockB"
            // values are compared with the text "x,y,z", which is "10,64,-3" in the example above.
            CompoundTag tag = new CompoundTag();
            cbe.m_7380_(tag);
            if(tag.m_128423_("blockA").m_7916_().equals(pos.m_123341_()+","+pos.m_123342_()+","+pos.m_123343_())||
            tag.m_128423_("blockB").m_7916_().equals(pos.m_123341_()+","+pos.m_123342_()+","+pos.m_123343_())){
                cbe.m_146870_();
            }
        }
        // Hanger entities get the same test, and a match at either end removes them.
        for(SmallCatenaryBaseEntity cbe:hangerEntities){
            CompoundTag tag = new CompoundTag();
            cbe.m_7380_(tag);
            if(tag.m_128423_("blockA").m_7916_().equals(pos.m_123341_()+","+pos.m_123342_()+","+pos.m_123343_())||
              tag.m_128423_("blockB").m_7916_().equals(pos.m_123341_()+","+pos.m_123342_()+","+pos.m_123343_())){
                cbe.m_146870_();
            }
        }
    }

    @Override
    public Vec3 getCatenaryPort(BlockPos pPos, BlockState pState, Direction direction) {
        switch (pState.m_61143_(FACING)){
            case NORTH -> {
                // The port sits 0.5 in across the block and 1.9 along the facing axis, or -0.9 for
                // the opposite facing. NORTH at (10,64,20) gives (10.5,64,21.9), and SOUTH gives
                // (10.5,64,19.1).
                return new Vec3(pPos.m_123341_()+0.5,pPos.m_123342_(),pPos.m_123343_()+1.9);
            }
            case SOUTH -> {
                return new Vec3(pPos.m_123341_()+0.5,pPos.m_123342_(),pPos.m_123343_()-0.9);
            }
            case WEST -> {
                return new Vec3(pPos.m_123341_()+1.9,pPos.m_123342_(),pPos.m_123343_()+0.5);
            }
            default -> {
                return new Vec3(pPos.m_123341_()-0.9,pPos.m_123342_(),pPos.m_123343_()+0.5);
            }
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Wires are removed before super runs, and only when m_5776_() is false.
        if(!level.m_5776_()){
            discardCatenary(level,pos,36.0D);
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }
    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Explosions clear attached wires the same way before the block's own handling runs.
        if(!level.m_5776_()){
            discardCatenary(level,pos,36.0D);
        }
        super.onBlockExploded(state, level, pos, explosion);
    }
}
