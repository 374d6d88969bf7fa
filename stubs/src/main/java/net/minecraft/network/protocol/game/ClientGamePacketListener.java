// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.network.protocol.game;

/**
 * Declares no handlers here, unlike the host's listener.
 */
public interface ClientGamePacketListener {
}
