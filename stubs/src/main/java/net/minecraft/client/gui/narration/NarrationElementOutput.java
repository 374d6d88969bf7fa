// Stand-in for Minecraft 1.20.1 client (host): only what the mod calls.
package net.minecraft.client.gui.narration;

/**
 * This interface has no methods here, while Minecraft's version receives narrated text through its
 * add methods.
 */
public interface NarrationElementOutput {
}
