// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level;

/** Passed to Forge's onBlockExploded; nothing is read from it here. */
public class Explosion {
}
