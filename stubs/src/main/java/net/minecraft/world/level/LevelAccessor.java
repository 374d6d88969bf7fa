// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor extends LevelReader {
    boolean m_5776_();

    MinecraftServer m_7654_();
}
