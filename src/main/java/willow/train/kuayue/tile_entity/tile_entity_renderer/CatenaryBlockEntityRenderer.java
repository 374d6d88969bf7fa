/*
 * Draws a catenary block entity in the world: one of several models is chosen by the entity's type
 * number and drawn in a frame that is rotated, shifted by the entity's fine-tune offsets and
 * flipped vertically. After that frame is restored it draws the selection animation, two wires
 * between the block's own first two connection points, and the wires of every valid connection the
 * entity holds. It may also queue a debug overlay when the local player looks at the block while
 * wearing goggles. A wire run is a list of RenderPoint steps, taken from a connection's cached
 * stacks or built by PointStack, and each step stretches one wire model along x.
 * rotateToCorrectAngle orders each connection so this block is point1 and sets the starting frame
 * of every walk, and each part is drawn between a save and a restore of the pose.
 */
package willow.train.kuayue.tile_entity.tile_entity_renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import willow.train.kuayue.catenary.data.CatenaryConnection;
import willow.train.kuayue.catenary.data.ConnectionPoint;
import willow.train.kuayue.catenary.renderer.PointStack;
import willow.train.kuayue.catenary.renderer.RenderPoint;
import willow.train.kuayue.catenary.util.CatenaryUtils;
import willow.train.kuayue.client.animations.selection.SelectionCubeAnimationRenderer;
import willow.train.kuayue.client.screens.overlay.GridDebugOverlay;
import willow.train.kuayue.config.KYConfig;
import willow.train.kuayue.event.client.KuayueOverlayInvoker;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.tile_entity.tile_entity_models.SelectionCube;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridA1;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridA2;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridC;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridC2;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryWire;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryWireTest;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.GridConnector;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.InsulatorA;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.InsulatorB;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.CatenaryEndCounterweight;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.CatenaryEndCounterweightSmall;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterWeightEmpty;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterweightHangerLine;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterweightHangerLineSmall;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.Weight;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.WeightOnTheGround;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.WeightSmall;
import willow.train.kuayue.util.PlayerUtil;
import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

public class CatenaryBlockEntityRenderer extends SafeBlockEntityRenderer<CatenaryBlockEntity> {

    private final CatenaryGridA1 grid_a1;
    private final CatenaryGridA2 grid_a2;
    private final CatenaryWire wire;
    private final CatenaryWireTest test;
    private final SelectionCube cube;
    private final GridConnector connector;
    private final CatenaryGridC grid_c;
    private final CatenaryGridC2 grid_c2;

    /* 悬挂 */
    private final CatenaryEndCounterweight counterweight;
    private final EndCounterweightHangerLine hangerLine;
    private final Weight weight;
    private final EndCounterWeightEmpty counter_weight_empty;
    private final CatenaryEndCounterweightSmall counter_weight_small;
    private final EndCounterweightHangerLineSmall hangerLine_small;
    private final WeightOnTheGround weight_on_ground;
    private final WeightSmall weight_small;

    private final InsulatorA insulator_a;
    private final InsulatorB insulator_b;

    /**
     * Built around the same cube model held in the cube field, so the selection animation draws
     * that shared instance.
     */
    private final SelectionCubeAnimationRenderer selectionCubeAnimationRenderer;

    /**
     * Public, static and not final, so other code can read or change these step counts at run
     * time.
     */
    public static int MAX_INIT_STEP = 30;
    public static int MAX_FOCUSING_STEP = 40;

    /**
     * Each model is built from the context's result for its own layer location; the order of
     * construction doesn't matter except that cube must exist before the animation renderer that
     * takes it.
     */
    public CatenaryBlockEntityRenderer(BlockEntityRendererProvider.Context context){
        super();
        grid_a1 = new CatenaryGridA1(context.m_173582_(CatenaryGridA1.CATENARY_GRID_MAIN));
        grid_a2 = new CatenaryGridA2(context.m_173582_(CatenaryGridA2.CATENARY_GRID_MAIN_2));
        wire = new CatenaryWire(context.m_173582_(CatenaryWire.CATENARY_WIRE_LAYER));
        test = new CatenaryWireTest(context.m_173582_(CatenaryWireTest.LAYER_LOCATION));
        cube = new SelectionCube(context.m_173582_(SelectionCube.LAYER_LOCATION));
        connector = new GridConnector(context.m_173582_(GridConnector.LAYER_LOCATION));
        grid_c = new CatenaryGridC(context.m_173582_(CatenaryGridC.LAYER_LOCATION));
        grid_c2 = new CatenaryGridC2(context.m_173582_(CatenaryGridC2.LAYER_LOCATION));
        counterweight = new CatenaryEndCounterweight(context.m_173582_(CatenaryEndCounterweight.LAYER_LOCATION));
        hangerLine = new EndCounterweightHangerLine(context.m_173582_(EndCounterweightHangerLine.LAYER_LOCATION));
        weight = new Weight(context.m_173582_(Weight.LAYER_LOCATION));
        counter_weight_empty = new EndCounterWeightEmpty(context.m_173582_(EndCounterWeightEmpty.LAYER_LOCATION));
        hangerLine_small = new EndCounterweightHangerLineSmall(context.m_173582_(EndCounterweightHangerLineSmall.LAYER_LOCATION));
        counter_weight_small = new CatenaryEndCounterweightSmall(context.m_173582_(CatenaryEndCounterweightSmall.LAYER_LOCATION));
        weight_on_ground = new WeightOnTheGround(context.m_173582_(WeightOnTheGround.LAYER_LOCATION));
        weight_small = new WeightSmall(context.m_173582_(WeightSmall.LAYER_LOCATION));
        insulator_a = new InsulatorA(context.m_173582_(InsulatorA.LAYER_LOCATION));
        insulator_b = new InsulatorB(context.m_173582_(InsulatorB.LAYER_LOCATION));
        selectionCubeAnimationRenderer = new SelectionCubeAnimationRenderer(cube);
    }

    @Override
    protected void renderSafe(
            CatenaryBlockEntity blockEntity,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        // Saves the pose so the rotation, offsets and flip below apply only to the block model and
        // are undone before the selection and wires are drawn.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5,-0.5,0.5);
        // Yaw comes from the entity's rotation in degrees, taken about the block centre set up by
        // the translation before it.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(blockEntity.getRotation()));
        poseStack.m_85837_(1.25,2.0,-0.5); // 向上两格
        // 在此应用微调值
        poseStack.m_252880_(blockEntity.x_offset,blockEntity.y_offset,blockEntity.z_offset);
        // 倒过来放
        poseStack.m_85841_(1.0F,-1.0F,1.0F);

        // Type numbers 0 to 8 each pick one model; note that 4 draws D2 and 5 draws D1, and any
        // other value, negative included, falls back to the A1 grid.
        switch (blockEntity.CATENARY_TYPE){
            case 0 -> renderCatenaryA1(poseStack,bufferSource,packedLight,packedOverlay);
            case 1 -> renderCatenaryA2(poseStack,bufferSource,packedLight,packedOverlay);
            case 2 -> renderCatenaryC1(poseStack,bufferSource,packedLight,packedOverlay);
            case 3 -> renderCatenaryC2(poseStack,bufferSource,packedLight,packedOverlay);
            case 4 -> renderCatenaryD2(poseStack,bufferSource,packedLight,packedOverlay);
            case 5 -> renderCatenaryD1(poseStack,bufferSource,packedLight,packedOverlay);
            case 6 -> renderCatenaryEndCounterweight(blockEntity, poseStack, bufferSource, packedLight, packedOverlay);
            case 7 -> renderInsulatorA(blockEntity, poseStack, bufferSource, packedLight, packedOverlay);
            case 8 -> renderInsulatorB(blockEntity, poseStack, bufferSource, packedLight, packedOverlay);
            // 默认渲染a1
            default -> renderCatenaryA1(poseStack,bufferSource,packedLight,packedOverlay);
        }

        poseStack.m_85849_();

        // Drawn after the restore, so the selection and the wires below start from the block's
        // plain origin, not from the flipped model frame.
        selectionCubeAnimationRenderer.renderCatenarySelection(poseStack,blockEntity,bufferSource,packedOverlay);

        renderInternalConnections(poseStack,blockEntity,bufferSource,packedLight,packedOverlay);

        renderConnections(blockEntity,poseStack,bufferSource,packedLight,packedOverlay);

        // Runs on every frame the block is drawn, so the overlay check repeats each frame while
        // the player keeps looking at it.
        renderGoggleOverlay(blockEntity);
    }

    /** 渲染护目镜覆盖层 */
    private void renderGoggleOverlay(CatenaryBlockEntity entity){
        // The client can have no player at this point, and then nothing is queued.
        Player player = Minecraft.m_91087_().f_91074_;
        if(player == null){
            return;
        }
        if(PlayerUtil.isPlayerEyeOn(player,entity.m_58899_())) {
            // A fresh overlay is built every frame; containsAny is asked whether an equal one is
            // already queued so the same block's overlay isn't appended again.
            GridDebugOverlay screenOverlay = new GridDebugOverlay(entity.m_58899_(), entity.m_58904_(), entity.getAdditionalDataSlot());
            BlockPos pos = entity.m_58899_();
            boolean overlayActive = KuayueOverlayInvoker.containsAny(screenOverlay);
            Iterator<ItemStack> armor = player.m_6168_()
                    .iterator();
            /* if wearing glass */
            boolean wearingGlass = false;
            // Stops at the first armor stack that matches the goggles item, so wearingGlass stays
            // true once found.
            while (armor.hasNext() && !wearingGlass) {
                wearingGlass = armor.next()
                        .m_150930_(AllItems.GOGGLES.get());
            }
            // All four must hold: the eye is on this block, no matching overlay is queued, the eye
            // is closer than PlayerUtil.REACH to the block's position, and goggles are worn.
            if (
                PlayerUtil.isPlayerEyeOn(player,pos) &&
                !overlayActive &&
                player.m_146892_().m_82554_(CatenaryUtils.toVec3(pos)) < PlayerUtil.REACH &&
                wearingGlass
            ) {
                KuayueOverlayInvoker.append(
                        screenOverlay
                );
            }
        }
    }

    /** 渲染A型电网1 */
    private void renderCatenaryA1(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        grid_a1.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA1.CATENARY_GRID_MAIN.m_171123_())),light,overlay);
    }

    /** 渲染A型电网2 */
    private void renderCatenaryA2(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        grid_a2.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA2.CATENARY_GRID_MAIN_2.m_171123_())),light,overlay);
    }

    /** 渲染C型电网1 */
    private void renderCatenaryC1(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        // Moves left 1.25 for the connector, then back and to z -0.4 for the A2 grid, then +0.8 to
        // z +0.4 for the A1 grid, so the two grids sit 0.8 apart either side of the centre line.
        pose.m_85837_(-1.25,0.0,0.0);
        connector.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(GridConnector.LAYER_LOCATION.m_171123_())),light,overlay);
        pose.m_85837_(1.25,0.0,-0.4);
        grid_a2.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA2.CATENARY_GRID_MAIN_2.m_171123_())),light,overlay);
        pose.m_85837_(0.0,0.0,0.8);
        grid_a1.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA1.CATENARY_GRID_MAIN.m_171123_())),light,overlay);
    }

    /** 渲染C型电网2 */
    private void renderCatenaryC2(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        // Same offsets as renderCatenaryC1, but A1 is drawn at z -0.4 and A2 at z +0.4, so the two
        // grids swap sides.
        pose.m_85837_(-1.25,0.0,0.0);
        connector.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(GridConnector.LAYER_LOCATION.m_171123_())),light,overlay);
        pose.m_85837_(1.25,0.0,-0.4);
        grid_a1.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA1.CATENARY_GRID_MAIN.m_171123_())),light,overlay);
        pose.m_85837_(0.0,0.0,0.8);
        grid_a2.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridA2.CATENARY_GRID_MAIN_2.m_171123_())),light,overlay);
    }

    /** D型电网1 */
    private void renderCatenaryD1(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        grid_c.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridC.LAYER_LOCATION.m_171123_())),light,overlay);
    }

    /** D型电网2 */
    private void renderCatenaryD2(
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        grid_c2.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(CatenaryGridC2.LAYER_LOCATION.m_171123_())),light,overlay);
    }

    /** 渲染最后的悬垂 */
    private void renderCatenaryEndCounterweight(
            CatenaryBlockEntity entity,
            PoseStack pose,
            MultiBufferSource buffer,
            int light,
            int overlay
    ){
        // In the flipped frame this +0.175 moves the counterweight down slightly in the world
        // before any part is drawn.
        pose.m_85837_(0.0,0.175,0.0);
        boolean hasHeight = entity.getAdditionalDataSlot().m_128441_("height");
        // Three variants: with connections, a CATENARY first connection gets the large
        // counterweight and any other type the small one; with no connections the empty holder is
        // drawn and only a ground weight may follow.
        if(!entity.empty()) {
            if (entity.getFirstConnection().getType() == CatenaryConnectionTypes.CATENARY) {
                counterweight.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(CatenaryEndCounterweight.LAYER_LOCATION.m_171123_())), light, overlay);
                if(hasHeight) {
                    int height = entity.getAdditionalDataSlot().m_128451_("height");
                    // One hanger segment per block of height above 4, each 0.999 further down in
                    // the world; e.g. height 10 draws 6 segments and places the weight after the
                    // sixth, while a height of 4 or less draws none.
                    for (int i = 0; i < height - 4; i++) {
                        hangerLine.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(EndCounterweightHangerLine.LAYER_LOCATION.m_171123_())), light, overlay);
                        pose.m_85837_(0.0, 0.999, 0.0);
                    }
                    weight.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(Weight.LAYER_LOCATION.m_171123_())), light, overlay);
                    // Undoes the loop's translations, e.g. -(10 - 4) * 0.999 = -5.994 for height
                    // 10, so the pose ends where it was before the hanger.
                    pose.m_85837_(0.0,-(height - 4) * 0.999,0.0);
                }
            }
            else{
                counter_weight_small.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(CatenaryEndCounterweightSmall.LAYER_LOCATION.m_171123_())), light, overlay);
                // The small variant follows the same height rule as the large one, with the small
                // hanger and weight models.
                if(hasHeight) {
                    int height = entity.getAdditionalDataSlot().m_128451_("height");
                    for (int i = 0; i < height - 4; i++) {
                        hangerLine_small.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(EndCounterweightHangerLineSmall.LAYER_LOCATION.m_171123_())), light, overlay);
                        pose.m_85837_(0.0, 0.999, 0.0);
                    }
                    weight_small.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(WeightSmall.LAYER_LOCATION.m_171123_())), light, overlay);
                    pose.m_85837_(0.0,-(height - 4) * 0.999,0.0);
                }
            }
        }
        else{
            counter_weight_empty.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(EndCounterWeightEmpty.LAYER_LOCATION.m_171123_())),light,overlay);
            if(hasHeight) {
                int height = entity.getAdditionalDataSlot().m_128451_("height");
                // A ground weight is drawn only for heights under 20; it is moved 1 to the side
                // and height - 1 down in the world, e.g. height 8 places it 7 below.
                if(height < 20) {
                    pose.m_252880_(-1.0F, height - 1, 0.0F);
                    weight_on_ground.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(WeightOnTheGround.LAYER_LOCATION.m_171123_())), light, overlay);
                }
            }
        }
    }

    /** 渲染绝缘子A */
    private void renderInsulatorA(
        CatenaryBlockEntity entity,
        PoseStack pose,
        MultiBufferSource buffer,
        int light,
        int overlay
    ){
        // The wall flag is handed to the model's own draw call, which takes it as an extra
        // argument.
        insulator_a.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(InsulatorA.LAYER_LOCATION.m_171123_())),light,overlay,entity.isOnWall());
    }

    /** 渲染绝缘子B */
    private void renderInsulatorB(
        CatenaryBlockEntity entity,
        PoseStack pose,
        MultiBufferSource buffer,
        int light,
        int overlay
    ){
        insulator_b.renderToBuffer(pose,buffer.m_6299_(RenderType.m_110473_(InsulatorB.LAYER_LOCATION.m_171123_())),light,overlay,entity.isOnWall());
    }

    /**
     * Draws one wire model at the current pose; the callers set its length by scaling x before the
     * call.
     */
    void renderWire(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        wire.renderToBuffer(poseStack, bufferSource.m_6299_(RenderType.m_110473_(CatenaryWire.CATENARY_WIRE_LAYER.m_171123_())), packedLight, packedOverlay);
    }

    void renderTestCube(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        test.renderToBuffer(
                poseStack,
                bufferSource.m_6299_(
                        RenderType.m_110473_(CatenaryWireTest.LAYER_LOCATION.m_171123_())
                ),
                packedLight,
                packedOverlay
        );
    }

    /**
     * Needs at least two connection points: a CATENARY connection between points 0 and 1 is built
     * on the fly and never stored on the entity.
     */
    void renderInternalConnections(
            PoseStack poseStack,CatenaryBlockEntity entity,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ){
        if(entity.CONNECTION_POINT_COUNT < 2) return;
        CatenaryConnection connection = CatenaryConnection.create()
                .point1(entity.getConnectionPos(0)).point2(entity.getConnectionPos(1))
                .type(CatenaryConnectionTypes.CATENARY);
        poseStack.m_85836_();
        // Starts the lower wire at the block's reference with no extra offset; the false flag
        // leaves out the pitch angle.
        rotateToCorrectAngle(
                connection,
                new Vec3(0,0,0),
                entity,
                poseStack,
                false
        );
        // The straight line is computed once and reused for the upper wire below.
        PointStack stack = new PointStack(connection);
        List<RenderPoint> list = stack.getStraightLine();
        for (RenderPoint p : list) {
            poseStack.m_252781_(Axis.f_252436_.m_252961_(p.yRot));
            poseStack.m_252781_(Axis.f_252403_.m_252961_(p.zRot));
            // Here x is stretched by length * 2 / 0.25, e.g. length 0.5 gives 4.0, and the next
            // scale by the inverse brings x back to 1 before the next point.
            poseStack.m_85841_((float) (p.length * 2.0F / 0.25),1.0F,1.0F);
            if(p.shouldRender)
                renderWire(poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.m_85841_((float) (1.0 / (p.length * 2.0F / 0.25)),1.0F,1.0F);
        }
        poseStack.m_85849_();
        poseStack.m_85836_();
        rotateToCorrectAngle(
                connection,
                new Vec3(0,1.3,0),
                entity,
                poseStack,
                false
        );
        for (RenderPoint p : list) {
            poseStack.m_252781_(Axis.f_252436_.m_252961_(p.yRot));
            poseStack.m_252781_(Axis.f_252403_.m_252961_(p.zRot));
            poseStack.m_85841_((float) (p.length * 2.0F / 0.25),1.0F,1.0F);
            if(p.shouldRender)
                renderWire(poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.m_85841_((float) (1.0 / (p.length * 2.0F / 0.25)),1.0F,1.0F);
        }
        poseStack.m_85849_();
    }

    /**
     * 渲染导线
     */
    void renderConnections(
            CatenaryBlockEntity blockEntity,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {

        // 更新渲染队列
        blockEntity.updateRenderConnection(false);

        if(!blockEntity.shouldRender()){
            return;
        }

        HashSet<CatenaryConnection> connections = blockEntity.getConnections();

        // Each valid connection is walked once from this block's end; a connection is skipped if
        // it is incomplete, doesn't touch this block or has type NONE.
        for(CatenaryConnection c : connections) {
            // 验证该连接是否有效
            if(!verify(c,blockEntity) || c.getType() == CatenaryConnectionTypes.NONE) continue;
            // 旋转到正确角度
            poseStack.m_85836_();
            // cx is the connection reordered so point1 is this block's end, and it carries the
            // original's cached stacks.
            CatenaryConnection cx = rotateToCorrectAngle(
                c,
                new Vec3(0,0,0),
                blockEntity,
                poseStack,
                false);
            PointStack stack = new PointStack(cx);
            // Uses the cached straight run when the connection has one, otherwise computes a
            // straight line from the reordered connection.
            List<RenderPoint> list = cx.stack1;
            if(list == null) list = stack.getStraightLine();
            for (RenderPoint p : list) {
                poseStack.m_252781_(Axis.f_252436_.m_252961_(p.yRot));
                poseStack.m_252781_(Axis.f_252403_.m_252961_(p.zRot));
                // Stretches x by length / 0.25, e.g. length 1.0 gives 4.0, so one wire model
                // covers the step; scaling by the inverse right after restores x before any
                // translation.
                poseStack.m_85841_(
                        (float) (p.length / 0.25),
                        1.0F,
                        1.0F
                );
                if(p.shouldRender)
                    // 真正执行渲染
                    renderWire(
                        poseStack,
                        bufferSource,
                        packedLight,
                        packedOverlay
                    );
                // 还原状态
                poseStack.m_85841_((float) (1.0 / (p.length / 0.25)),1.0F,1.0F);
                // A revertStep point turns back by its own angles in reverse order instead of
                // advancing; any other point moves p.length along x so the next step starts where
                // this one ended.
                if(p.revertStep){
                    poseStack.m_252781_(Axis.f_252393_.m_252961_(p.zRot));
                    poseStack.m_252781_(Axis.f_252392_.m_252961_(p.yRot));
                }else{
                    poseStack.m_252880_(p.length,0.0F,0.0F);
                }
            }
            poseStack.m_85849_();

            // Only CATENARY connections get the second, hanging wire; other types keep just the
            // straight run.
            if(c.getType() == CatenaryConnectionTypes.CATENARY){
                poseStack.m_85836_();
                // Passes the original connection, but rotateToCorrectAngle rebuilds the same
                // ordering from it, and the walk starts 1.3 above the lower wire.
                rotateToCorrectAngle(
                        c,
                        new Vec3(0,1.3,0),
                        blockEntity,
                        poseStack,
                        false
                );
                list = cx.stack2;
                // Falls back to a conic hang line built with fixed arguments 1.3, 1.3 and 0.5 and
                // the configured render spacing, so changing the config only affects connections
                // with no cached second stack.
                if(list == null)
                    list = stack.getConicHangLine(1.3f,1.3f,0.5f, KYConfig.getCatenaryRenderSpacing());
                for (RenderPoint p : list) {
                    poseStack.m_252781_(Axis.f_252436_.m_252961_(p.yRot));
                    poseStack.m_252781_(Axis.f_252403_.m_252961_(p.zRot));
                    poseStack.m_85841_(
                            (float) (p.length / 0.25),
                            1.0F,
                            1.0F
                    );
                    if(p.shouldRender)
                        // 真正执行渲染
                        renderWire(
                            poseStack,
                            bufferSource,
                            packedLight,
                            packedOverlay
                        );
                    // 还原状态
                    poseStack.m_85841_((float) (1.0 / (p.length / 0.25)),1.0F,1.0F);
                    if(p.revertStep){
                        poseStack.m_252781_(Axis.f_252393_.m_252961_(p.zRot));
                        poseStack.m_252781_(Axis.f_252392_.m_252961_(p.yRot));
                    }else{
                        poseStack.m_252880_(p.length,0.0F,0.0F);
                    }
                }
                poseStack.m_85849_();
            }
        }
    }

    /**
     * 验证connection是否合法
     */
    boolean verify(CatenaryConnection c,CatenaryBlockEntity entity) {
        // 验证连接是否完整
        if(!c.isConnected()) return  false;
        // Valid only when connected and when one of the two endpoint blocks equals this block's
        // position; connections held for other blocks are not drawn here.
        BlockPos myPos = entity.m_58899_();
        return myPos.equals(c.getPoint1().getBlock()) || myPos.equals(c.getPoint2().getBlock());
    }

    /**
     * 根据当前点应用连接的偏转角度
     */
    CatenaryConnection rotateToCorrectAngle(
            CatenaryConnection c,
            Vec3 offset,
            CatenaryBlockEntity blockEntity,
            PoseStack poseStack,
            boolean shouldRotateY
    ) {
        CatenaryConnection cx;
        BlockPos myPos = blockEntity.m_58899_();
        // If this block is point1 the order is kept, otherwise the two points are swapped, so the
        // walk always starts at this block's end.
        if(myPos.equals(c.getPoint1().getBlock())){
            cx = CatenaryConnection.create().point1(c.getPoint1()).point2(c.getPoint2());
        }
        else{
            cx = CatenaryConnection.create().point2(c.getPoint1()).point1(c.getPoint2());
        }
        // The cached stacks are copied as references, not rebuilt, so both connections refer to
        // the same lists.
        cx.stack1 = c.stack1;
        cx.stack2 = c.stack2;
        // Negative rotations are moved into 0 to 360, e.g. -90 becomes 270; positive values pass
        // through unchanged.
        float originalRotation = blockEntity.getRotation() < 0 ? 360f + blockEntity.getRotation() : blockEntity.getRotation();
        // The pivot is the block centre, lowered by 0.125, and the block's rotation is applied
        // there so point1's coordinates are read in the block's rotated frame.
        poseStack.m_85837_(0.5,-0.125,0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(originalRotation));
        // 初始点
        ConnectionPoint p1 = cx.getPoint1();
        poseStack.m_85837_(
                p1.getPoint().m_7096_(),
                p1.getPoint().m_7098_(),
                p1.getPoint().m_7094_()
        );
        // 增加偏移
        poseStack.m_85837_(offset.m_7096_(),offset.m_7098_(),offset.m_7094_());
        // The first angle is the yaw in degrees and the second is used in radians for the optional
        // tilt.
        float[] angles = CatenaryUtils.getConnectionAngles(cx);
        float degrees = angles[0];
        float yDegrees = angles[1];
        // 偏转回初始角度
        poseStack.m_252781_(Axis.f_252436_.m_252977_(degrees - originalRotation));
        // Every call in this class passes false, so the tilt is never applied from here.
        if(shouldRotateY) {
            poseStack.m_252781_(Axis.f_252403_.m_252961_(yDegrees));
        }
        return cx;
    }

    /**
     * Returns true for every block entity, whatever its state.
     */
    @Override
    public boolean m_5932_(@NotNull CatenaryBlockEntity pBlockEntity) {
        return true;
    }

    /**
     * A fixed 128, the same for every catenary type and connection length.
     */
    @Override
    public int m_142163_() {
        return 128;
    }
}
