// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A server with the overworld, the nether and the end, a player list, and an in-memory "disk"
 * that {@link #saveAll()} writes saved data to and a new server can load it from. Making one
 * starts it: it becomes Forge's current server and each level's LevelEvent.Load is posted.
 */
public class MinecraftServer {
    public final Map<String, CompoundTag> disk;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        this(new HashMap<>());
    }

    public MinecraftServer(Map<String, CompoundTag> disk) {
        this.disk = disk;
        // Only these three levels are made; the host also makes a level for each further dimension
        // that a data pack defines.
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
        ServerLifecycleHooks.setCurrentServer(this);
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return m_129880_(dimension);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** One server tick: ServerTickEvent START, every level's tick, ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Posts each level's LevelEvent.Save, then writes every dirty saved data to the disk map. */
    public void saveAll() {
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(level));
            level.m_8895_().save();
        }
    }
}
