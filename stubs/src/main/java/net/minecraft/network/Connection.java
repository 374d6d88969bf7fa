// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.network;

/** The link a packet arrived on; nothing is read from it here. */
public class Connection {
}
