// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
