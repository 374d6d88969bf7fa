// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
