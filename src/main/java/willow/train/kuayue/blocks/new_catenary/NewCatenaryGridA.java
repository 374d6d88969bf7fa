/*
 * Base block for the catenary grid family; subclasses change only their connection points, type
 * code, connection limit and accepted types. A right-click handler runs a two-click linking
 * protocol. The first click with a GeneralCatenary item stores the block position and a point
 * index in the item's "pos_cache" tag. A second click on another block validates the pair and
 * gives one shared CatenaryConnectionSaveData to both block entities. The wrench opens the block
 * entity's screen, the scissors cut every connection, and closestPoint picks a point index from
 * the player's eye position.
 */
package willow.train.kuayue.blocks.new_catenary;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.equipment.wrench.IWrenchable;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.catenary.data.ConnectionPoint;
import willow.train.kuayue.catenary.util.CatenaryUtils;
import willow.train.kuayue.catenary.util.ICatenaryConnectable;
import willow.train.kuayue.catenary.util.IChargeable;
import willow.train.kuayue.config.KYConfig;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.item.catenary.GeneralCatenary;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.util.SoundUtil;
import willow.train.kuayue.util.client.ComponentTranslationTool;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

/**
 * Holds no connection data itself: that lives in the block entity, and FACING is the only
 * registered state property.
 */
public class NewCatenaryGridA extends BaseEntityBlock implements ICatenaryGrid, IWrenchable {
    
    /**
     * Default point, 2.25 along x and 0.125 up before rotation; subclasses declare their own
     * CONNECTION_POS and override getConnectionPoints, so this value is reached only through the
     * base list.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(2.25, 0.125, 0);
    /**
     * Added after the block coordinates in closestPoint so that points are measured from the
     * block's centre in x and z rather than from its corner.
     */
    public static final Vec3 BASIC_OFFSET = new Vec3(0.5,0,0.5);
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * Built from the bounds 1 to 15 on every axis, one unit in from each face.
     */
    public static final VoxelShape DEFAULT_AABB =
            Shapes.m_83124_(Block.m_49796_(1,1,1,15,15,15));
    
    
    public NewCatenaryGridA(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // New instances start with FACING set to NORTH.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }
    
    @Override
    public VoxelShape m_5940_(BlockState p_54372_,
                              BlockGetter p_54373_,
                              BlockPos p_54374_,
                              CollisionContext p_54375_) {
        // The same shape is returned for every state and position, so facing does not change it.
        return DEFAULT_AABB;
    }
    
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Used by every grid block that does not override this method; the wrench and linking code
        // find it by position.
        return new CatenaryBlockEntity(pPos,pState);
    }
    
    public BlockState m_6843_(BlockState p_54360_, Rotation p_54361_) {
        // Only FACING needs updating because it is the only registered property.
        return p_54360_.m_61124_(FACING, p_54361_.m_55954_(p_54360_.m_61143_(FACING)));
    }
    
    public BlockState m_6943_(BlockState p_54357_, Mirror p_54358_) {
        return p_54357_.m_60717_(p_54358_.m_54846_(p_54357_.m_61143_(FACING)));
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from the context's m_7820_() result, starting from the default state.
        return this.m_49966_().m_61124_(FACING, context.m_7820_());
    }
    
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_54370_) {
        // FACING must be registered here, or the m_61124_ calls in the constructor and at
        // placement would throw for an unknown property.
        p_54370_.m_61104_(FACING);
    }
    
    @SuppressWarnings({"deprecation", "NullableProblems"})
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer,
                                     InteractionHand pHand, BlockHitResult pHit) {
        
        // 扳手调试
        ItemStack item = pPlayer.m_21120_(pHand);
        // Wrench: the client just reports SUCCESS, and only the server side, where the player can
        // be cast to ServerPlayer, opens the screen.
        if (item.m_150930_(AllItems.WRENCH.get())) {
            if (pLevel.f_46443_) {
                return InteractionResult.SUCCESS;
            }
            if (pLevel.m_7702_(pPos) instanceof CatenaryBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) pPlayer,
                        (CatenaryBlockEntity) pLevel.m_7702_(pPos),
                        pPos);
            }
        }
        
        // 刷新catenary loader
        if (item.m_150930_(ItemStack.f_41583_.m_41720_()) && pLevel.f_46443_) {
            // Client-only refresh: when the held item matches ItemStack.f_41583_'s item, the block
            // entity rebuilds its rendered connections.
            BlockEntity entity = pLevel.m_7702_(pPos);
            if (entity instanceof ICatenaryConnectable) {
                ((ICatenaryConnectable) entity).updateRenderConnection(true);
            }
            return InteractionResult.SUCCESS;
        }
        
        // 制造电车线连接
        if (item.m_41720_() instanceof GeneralCatenary) {
            // The client only plays the sound; every change to the item tag happens on the server.
            if (pLevel.f_46443_) {
                SoundUtil.playServerSuccessSound(pPlayer, pLevel, pPos);
                return InteractionResult.SUCCESS;
            }
            
            // 如果返回valid
            CompoundTag tag = item.m_41698_("pos_cache");
            if (tag.m_128471_("valid")) {
                BlockPos bPos = new BlockPos(
                        tag.m_128451_("x"),
                        tag.m_128451_("y"),
                        tag.m_128451_("z")
                );
                
                // 选择对方旋转控制点
                int oppo_chosen_point = 0;
                // Without a stored c, the first block's point index falls back to 0.
                if (tag.m_128441_("c")) {
                    oppo_chosen_point = tag.m_128451_("c");
                }
                
                BlockEntity oppo_entity = pLevel.m_7702_(bPos);
                BlockEntity this_entity = pLevel.m_7702_(pPos.m_7949_());
                
                // A first block that no longer qualifies clears valid; a second block that does
                // not qualify returns PASS and keeps the pending first point.
                if (oppo_entity instanceof ICatenaryConnectable && oppo_entity instanceof IChargeable) {
                    if (this_entity instanceof ICatenaryConnectable && this_entity instanceof IChargeable) {
                        // The type check runs first, and a failure clears valid, so the player
                        // must pick a new first block.
                        if(!((ICatenaryConnectable)this_entity).canConnect(CatenaryConnectionTypes.decode(tag.m_128461_("type")))){
                            ComponentTranslationTool.showError(pPlayer, "incompatible_types", true);
                            tag.m_128379_("valid", false);
                            return InteractionResult.FAIL;
                        }
                        
                        // 如果第二次点击的位置和第一次相同，则切换到下一个控制点
                        if (bPos.equals(pPos)) {
                            // 排除单点
                            if (((ICatenaryConnectable) this_entity).getConnectionPointCount() < 2) {
                                // Reached when the second click hits the first block again; a
                                // block with fewer than two points cannot cycle, and valid stays
                                // set.
                                ComponentTranslationTool.showError(pPlayer, "catenary_connection_same_block", true);
                                return InteractionResult.FAIL;
                            }
                            // 循环控制点索引
                            tag.m_128405_("c", tag.m_128451_("c") >= ((ICatenaryGrid) this_entity).getConnectionPointCount() - 1 ? 0 : tag.m_128451_("c") + 1);
                            ComponentTranslationTool.showWarning(pPlayer, "catenary_set_pos_next_point", true);
                            return InteractionResult.SUCCESS;
                        }
                        
                        // 如果距离过远，则不允许连接
                        if (CatenaryUtils.toVec3(bPos).m_82554_(CatenaryUtils.toVec3(pPos)) > KYConfig.getCachedMaxCatenaryConnectionDistance()) {
                            ComponentTranslationTool.showError(pPlayer, "catenary_connection_too_far_away", true);
                            return InteractionResult.FAIL;
                        }
                        
                        // 是否已经连接过
                        if (((ICatenaryConnectable) oppo_entity).alreadyHasConnect(pPos)) {
                            // Refused when the first block already records a connection to this
                            // position.
                            ComponentTranslationTool.showError(pPlayer, "catenary_connection_repeat", true);
                            return InteractionResult.FAIL;
                        }
                        
                        // 选择当前旋转控制点
                        int chosen_point = 0;
                        // This block's point is chosen now by eye position; a single-point block
                        // keeps index 0.
                        if (this.getConnectionPointCount() > 1) {
                            chosen_point = closestPoint(pPlayer.m_146892_(), (ICatenaryConnectable) this_entity, pPos);
                            // 循环选择
                            if(pPlayer.m_6144_() && ((ICatenaryConnectable) this_entity).getConnectionPointCount() == 2){
                                if(chosen_point == 0){
                                    chosen_point = 1;
                                }else{
                                    chosen_point = 0;
                                }
                            }
                        }
                        
                        // p2 is the first block's stored point and p1 is this block's chosen
                        // point; the slope test below uses both.
                        ConnectionPoint p2 = ((ICatenaryConnectable) oppo_entity).getConnectionPos(oppo_chosen_point);
                        ConnectionPoint p1 = ((ICatenaryConnectable) this_entity).getConnectionPos(chosen_point);
                        // Either block entity reporting full() blocks the link.
                        if (((ICatenaryConnectable) oppo_entity).full() || (((ICatenaryConnectable) this_entity).full())) {
                            ComponentTranslationTool.showError(pPlayer, "catenary_connection_full", true);
                            return InteractionResult.FAIL;
                        }
                        
                        // 坡度过大禁止连接
                        if (CatenaryUtils.getTangent(p1, p2) > 20 && CatenaryConnectionTypes.decode(tag.m_128461_("type")) != CatenaryConnectionTypes.STRAIGHT) {
                            ComponentTranslationTool.showError(pPlayer, "catenary_excessive_slope", true);
                            return InteractionResult.FAIL;
                        }
                        
                        // 设置数据
                        CatenaryConnectionSaveData data =
                                CatenaryConnectionSaveData.create().
                                        point1(chosen_point, pPos).
                                        point2(oppo_chosen_point, bPos).
                                        type(CatenaryConnectionTypes.decode(tag.m_128461_("type")));
                        ((ICatenaryConnectable) oppo_entity).connect(data);
                        ((ICatenaryConnectable) this_entity).connect(data);
                        // Both entities received the same save data, with point1 as this block and
                        // point2 as the first block; clearing valid makes the next click record a
                        // new first point.
                        tag.m_128379_("valid", false);
                        // The alternate success message uses the same condition that flipped the
                        // point.
                        if(pPlayer.m_6144_() && ((ICatenaryConnectable) this_entity).getConnectionPointCount() == 2){
                            ComponentTranslationTool.showSuccess(pPlayer, "catenary_connection_success_2",true);
                        }else{
                            ComponentTranslationTool.showSuccess(pPlayer, "catenary_connection_success",true);
                        }
                        return InteractionResult.SUCCESS;
                    } else {
                        ComponentTranslationTool.showError(pPlayer, "catenary_connection_failed", true);
                        return InteractionResult.PASS;
                    }
                } else {
                    ComponentTranslationTool.showError(pPlayer, "catenary_first_pos_lost", true);
                    tag.m_128379_("valid", false);
                    return InteractionResult.FAIL;
                }
                
            }
            
            // 记录第一个连接点
            Vec3 eyePos = pPlayer.m_146892_();
            BlockEntity be = pLevel.m_7702_(pPos);
            if (be instanceof ICatenaryConnectable) {
                // Type and full failures leave the tag untouched.
                if (!((ICatenaryConnectable) be).canConnect(CatenaryConnectionTypes.decode(tag.m_128461_("type")))) {
                    ComponentTranslationTool.showError(pPlayer, "incompatible_types", true);
                    return InteractionResult.FAIL;
                }
                if (((ICatenaryConnectable) be).full()) {
                    ComponentTranslationTool.showError(pPlayer, "catenary_connection_full", true);
                    return InteractionResult.FAIL;
                }
                tag.m_128405_("x", pPos.m_123341_());
                tag.m_128405_("y", pPos.m_123342_());
                tag.m_128405_("z", pPos.m_123343_());
                tag.m_128379_("valid", true);
                
                if (this.getConnectionPointCount() > 1) {
                    // This c is later read back as oppo_chosen_point on the second click.
                    tag.m_128405_("c", closestPoint(eyePos, (ICatenaryConnectable) be, pPos));
                    ComponentTranslationTool.showSuccess(pPlayer, "catenary_set_closest_pos", true);
                } else {
                    tag.m_128405_("c", 0);
                    ComponentTranslationTool.showSuccess(pPlayer, "catenary_set_pos", true);
                }
            }
            return InteractionResult.SUCCESS;
        }
        
        // 电车线剪刀
        if (item.m_150930_(CatenaryItemInit.CatenaryScissors.get())) {
            // Scissors: the client plays the cutting sound, and the server removes every
            // connection through removeMe().
            if (pLevel.f_46443_) {
                SoundUtil.playServerScissorSound(pPlayer, pLevel, pPos);
                return InteractionResult.SUCCESS;
            }
            
            // 所有连接直接切断
            BlockEntity be = pLevel.m_7702_(pPos);
            if (be instanceof ICatenaryConnectable) {
                // A block entity with no connections gets an error instead of a removeMe() call.
                if (((ICatenaryConnectable) be).empty()) {
                    ComponentTranslationTool.showError(pPlayer, "catenary_connection_empty", true);
                    return InteractionResult.FAIL;
                }
                ((ICatenaryConnectable) be).removeMe();
            }
            ComponentTranslationTool.showSuccess(pPlayer, "catenary_disconnection_success", true);
            
            return InteractionResult.SUCCESS;
        }
        // Any other held item leaves the click to default handling.
        return InteractionResult.PASS;
    }
    
    /**
     * 返回离视线位置最近的连接点索引
     */
    int closestPoint(Vec3 eyePos, ICatenaryConnectable be, BlockPos pPos) {
        // getRotation() is treated as degrees and converted to radians.
        float rot = (float) Math.toRadians(be.getRotation());
        // Points come from this block class, not from be, so their order is the index order stored
        // in c.
        List<Vec3> conPos = getConnectionPoints();
        if (conPos.size() > 1) {
            // A strict comparison keeps the lower index on ties.
            int closest = 0;
            // Each point is rotated, shifted by the block coordinates and BASIC_OFFSET, and then
            // measured from eyePos. With rotation 0 at (10,64,10), InsulatorA's points land at
            // (11.05,65.2,10.5) and (10.5,65,10.5); from an eye at (12,66,10.5) they are about
            // 1.24 and 1.80 away, so index 0 wins.
            double distance =
                    conPos
                            .get(0)
                            .m_82524_(rot)
                            .m_82520_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_())
                            .m_82549_(BASIC_OFFSET)
                            .m_82554_(eyePos);
            for (int i = 1; i < conPos.size(); i++) {
                double dis_temp =
                        conPos
                                .get(i)
                                .m_82524_(rot)
                                .m_82520_(pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_())
                                .m_82549_(BASIC_OFFSET)
                                .m_82554_(eyePos);
                if (distance > dis_temp) {
                    distance = dis_temp;
                    closest = i;
                }
            }
            return closest;
        }
        // A single-point list yields 0 without any distance work.
        return 0;
    }
    
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS);
    }
    
    public int getConnectionPointCount() {
        // Derived from getConnectionPoints, so a subclass that overrides only the list gets a
        // matching count.
        return getConnectionPoints().size();
    }
    
    public int maxConnectionSize() {
        // Default limit of 8 connections.
        return 8;
    }
    
    public int type() {
        // Base type code 0; the subclasses shown return 1 to 8, and 7 is used twice.
        return 0;
    }
    
    @Override
    public boolean canConnect(CatenaryConnectionTypes types) {
        // Accepts every type unless overridden, as InsulatorA does.
        return true;
    }
    
    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        // Reuses the click handler with the context's level, position, player and hand; the
        // handler never reads its hit result, so the null is not dereferenced.
        return this.m_6227_(state, context.m_43725_(), context.m_8083_(), context.m_43723_(), context.m_43724_(), null);
    }
}
