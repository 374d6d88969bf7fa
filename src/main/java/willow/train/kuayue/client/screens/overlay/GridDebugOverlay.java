/*
 * Draws three text lines for one block, to the right of the screen centre: the position; a type
 * and connection-count line, only while a CatenaryBlockEntity stands at that position in the
 * level; and a voltage and overload line from the tag. getPos lets KuayueOverlayInvoker match and
 * drop overlays by block.
 */
package willow.train.kuayue.client.screens.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

import willow.train.kuayue.tile_entity.CatenaryBlockEntity;

/**
 * The goggle overlay of one catenary block: its position and the grid data of its block entity.
 */
public class GridDebugOverlay {
    private final BlockPos pos;
    private final Level level;
    /**
     * Only "voltage" and "overload" are read from it, on every render.
     */
    private final CompoundTag data;

    public GridDebugOverlay(BlockPos pos, Level level, CompoundTag data) {
        this.pos = pos;
        this.level = level;
        this.data = data;
    }

    public BlockPos getPos() {
        return pos;
    }

    public void render(GuiGraphics graphics, int screenWidth, int screenHeight) {
        int x = screenWidth / 2 + 10;
        int y = screenHeight / 2;
        // The line step is the font height plus one pixel of spacing.
        int line = Minecraft.m_91087_().f_91062_.f_92710_ + 1;
        graphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237110_("tooltip.kuayue.grid_debug.pos",
                pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), x, y, 0xFFFFFF);
        // The block entity is looked up each frame, so the type line disappears once the block is
        // gone. The voltage line stays at y + 2*line, which leaves a gap when the middle line is
        // skipped.
        if (level.m_7702_(pos) instanceof CatenaryBlockEntity be) {
            graphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237110_("tooltip.kuayue.grid_debug.type",
                    be.CATENARY_TYPE, be.getConnections().size()), x, y + line, 0xFFFFFF);
        }
        graphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237110_("tooltip.kuayue.grid_debug.voltage",
                data.m_128457_("voltage"), data.m_128471_("overload")), x, y + 2 * line, 0xFFFFFF);
    }
}
