// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** A player on the server: it joins the server's player list and its level's entities. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        // The host adds players at login, not here.
        level.m_7654_().m_6846_().m_11314_().add(this);
        level.m_7967_(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }
}
