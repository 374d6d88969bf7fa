// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.add(id, overlay);
    }
}
