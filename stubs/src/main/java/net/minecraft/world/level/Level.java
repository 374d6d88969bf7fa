// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

/**
 * One dimension on one side. Keeps block states and block entities by position (air where
 * nothing was set), the tickers of its block entities, its entities, and lists of the sounds and
 * game events played. {@link #tick()} advances one game tick.
 */
public class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    /** END */
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));
    /** The client-side level of each dimension made last, which server levels send their block updates to. */
    private static final Map<ResourceKey<Level>, Level> CLIENT_VIEWS = new ConcurrentHashMap<>();

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> states = new ConcurrentHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final Map<BlockPos, Runnable> tickers = new ConcurrentHashMap<>();
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private long gameTime;

    /** Every sound played in this level, in order. */
    public final List<PlayedSound> sounds = new CopyOnWriteArrayList<>();
    /** Every game event sent in this level, in order. */
    public final List<SentGameEvent> gameEvents = new CopyOnWriteArrayList<>();

    public record PlayedSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record SentGameEvent(Entity entity, GameEvent event, BlockPos pos) {
    }

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        if (clientSide) {
            CLIENT_VIEWS.put(dimension, this);
        }
    }

    protected static Level clientView(ResourceKey<Level> dimension) {
        return CLIENT_VIEWS.get(dimension);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * This gives null on both sides here, while a server-side level in the game returns its
     * server.
     */
    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The lowest block height of the level (getMinBuildHeight), -64 as in the overworld. */
    public int m_141937_() {
        // Every dimension gets -64 here, while in the game the nether and the end start at 0.
        return -64;
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /**
     * Sets the state as the host's chunk does: on the server the old block's onRemove and the new
     * block's onPlace run; then the block entity is made (through EntityBlock.m_142194_) or kept
     * with the new state, and its ticker is (re)taken from m_142354_. Flag 2 sends the change to
     * clients (see {@link #m_7260_}). False when the state was already there.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Positions outside the build height are accepted here, where the game returns false. Flag
        // 1 is ignored, so no neighbour or shape updates run, unlike the game.
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, (flags & 64) != 0);
        } else if (!old.m_60713_(state.m_60734_()) && old.m_155947_()) {
            m_46747_(pos);
        }
        if (m_8055_(pos) != state) {
            return false;
        }
        if (!f_46443_) {
            state.m_60734_().m_6807_(state, this, pos, old, (flags & 64) != 0);
        }
        if (state.m_155947_() && m_8055_(pos) == state) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(pos, be);
                    updateTicker(be);
                    be.onLoad();
                }
            } else {
                be.setBlockState(state);
                updateTicker(be);
            }
        }
        if ((flags & 2) != 0) {
            m_7260_(pos, old, state, flags);
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateTicker(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockState state = be.m_58900_();
        BlockEntityTicker ticker = state.m_60734_() instanceof EntityBlock block ? block.m_142354_(this, state, be.m_58903_()) : null;
        if (ticker == null) {
            tickers.remove(pos);
        } else {
            tickers.put(pos, () -> {
                if (be.m_58901_() || blockEntities.get(pos) != be) {
                    tickers.remove(pos);
                } else {
                    ticker.m_155252_(this, pos, be.m_58900_(), be);
                }
            });
        }
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Air always replaces the block here, while the game leaves the block of the fluid at that
        // spot.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored here, so nothing drops and no break effect or game event is sent.
        // The game also puts the fluid's block back instead of air.
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) {
            be.m_7651_();
        }
        tickers.remove(pos);
    }

    /** Sends a block change to clients; a client-side level has no one to send to. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, pos, sound, source, volume, pitch));
    }

    public void m_6263_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(new SentGameEvent(entity, event, pos));
    }

    public boolean m_7967_(Entity entity) {
        // Any entity is accepted here, even one already added or removed, while a server level in
        // the game refuses those and returns false.
        entities.add(entity);
        return true;
    }

    /** The entities not removed whose box touches the given one. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            // Spectators are included here, while the game's two-argument form skips them.
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** One game tick: entities tick (removed ones leave), then block entity tickers run. */
    public void tick() {
        gameTime++;
        for (Entity e : entities) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        for (Runnable ticker : List.copyOf(tickers.values())) {
            ticker.run();
        }
    }
}
