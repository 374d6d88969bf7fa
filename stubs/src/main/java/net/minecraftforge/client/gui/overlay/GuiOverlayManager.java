// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/** Host: keeps the registered overlays and draws them as the in-game GUI does each frame. */
public class GuiOverlayManager {
    private static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    private static final ForgeGui GUI = new ForgeGui();

    public static void add(String id, IGuiOverlay overlay) {
        OVERLAYS.put(id, overlay);
    }

    public static void renderAll(GuiGraphics graphics, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        for (IGuiOverlay overlay : OVERLAYS.values()) {
            overlay.render(GUI, graphics, partialTick, mc.guiWidth, mc.guiHeight);
        }
    }
}
