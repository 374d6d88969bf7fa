/*
 * Keeps one static list of overlays. append adds without checking, so containsAny lets a caller
 * test by position first and avoid two overlays for one block. render then prunes and draws the
 * list each frame.
 */
package willow.train.kuayue.event.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import willow.train.kuayue.client.screens.overlay.GridDebugOverlay;
import willow.train.kuayue.util.PlayerUtil;

/**
 * Keeps the goggle overlays on screen; the registered GUI overlay draws them every frame and drops
 * each once the player no longer looks at its block.
 */
public class KuayueOverlayInvoker {
    /**
     * Static state changed only by append and render; ArrayList is unsynchronised, so these calls
     * belong on one thread.
     */
    private static final List<GridDebugOverlay> OVERLAYS = new ArrayList<>();

    public static boolean containsAny(GridDebugOverlay overlay) {
        return OVERLAYS.stream().anyMatch(o -> o.getPos().equals(overlay.getPos()));
    }

    public static void append(GridDebugOverlay overlay) {
        OVERLAYS.add(overlay);
    }

    public static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        // With no local player the list is emptied, so no overlay carries over once the player is
        // gone.
        if (Minecraft.m_91087_().f_91074_ == null) {
            OVERLAYS.clear();
            return;
        }
        // Pruning runs before drawing, so an overlay whose block the player has just looked away
        // from is not drawn that frame.
        OVERLAYS.removeIf(o -> !PlayerUtil.isPlayerEyeOn(Minecraft.m_91087_().f_91074_, o.getPos()));
        OVERLAYS.forEach(o -> o.render(graphics, width, height));
    }
}
