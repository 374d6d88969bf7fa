/*
 * Adds a grow-in animation to the selection cube, driven by one counter. step rises by one for
 * each call made for the matching block and falls back to zero whenever the held stack has no
 * valid "pos_cache". The cube is scaled about the block centre by step over MAX_INIT_STEP, so it
 * reaches full size after MAX_INIT_STEP calls.
 */
package willow.train.kuayue.client.animations.selection;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import willow.train.kuayue.item.catenary.GeneralCatenary;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.tile_entity.tile_entity_models.SelectionCube;
import willow.train.kuayue.tile_entity.tile_entity_renderer.CatenaryBlockEntityRenderer;

/**
 * Draws the selection cube on the block that the local player's wire item has recorded as its
 * first point, growing in over the renderer's MAX_INIT_STEP frames.
 */
public class SelectionCubeAnimationRenderer {
    private final SelectionCube<?> cube;
    /**
     * Shared by every block this instance draws: a call for a block other than the picked one
     * leaves it alone, and only a missing selection resets it.
     */
    private int step = 0;

    public SelectionCubeAnimationRenderer(SelectionCube<?> cube) {
        this.cube = cube;
    }

    public void renderCatenarySelection(PoseStack pose, CatenaryBlockEntity blockEntity, MultiBufferSource buffer, int overlay) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        ItemStack stack = player.m_21205_();
        CompoundTag tag = stack.m_41737_("pos_cache");
        // If any of these checks fails, no first point is picked, so the growth starts again from
        // zero the next time one is picked.
        if (!(stack.m_41720_() instanceof GeneralCatenary) || tag == null || !tag.m_128471_("valid")) {
            step = 0;
            return;
        }
        BlockPos first = new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
        if (!first.equals(blockEntity.m_58899_())) {
            return;
        }
        // Clamped so the cube stops at full size; when MAX_INIT_STEP is 20, the fifth matching
        // call gives a scale of 5/20 = 0.25.
        step = Math.min(step + 1, CatenaryBlockEntityRenderer.MAX_INIT_STEP);
        float scale = (float) step / CatenaryBlockEntityRenderer.MAX_INIT_STEP;
        pose.m_85836_();
        // Moving to the centre before scaling makes the cube grow out from the middle of the block
        // rather than from a corner.
        pose.m_85837_(0.5, 0.5, 0.5);
        pose.m_85841_(scale, scale, scale);
        cube.renderToBuffer(pose, buffer.m_6299_(RenderType.m_110473_(SelectionCube.LAYER_LOCATION.m_171123_())), 0xF000F0, overlay);
        pose.m_85849_();
    }
}
