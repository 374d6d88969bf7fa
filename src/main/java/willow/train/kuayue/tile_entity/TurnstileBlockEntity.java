/*
 * Keeps a gate's exit flag and a tick countdown, and saves both in the tag. setTimer starts the
 * count, and the static tick, run each tick, moves the block's OPEN property to match whether any
 * ticks remain.
 */
package willow.train.kuayue.tile_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import willow.train.kuayue.blocks.turnst_block.TurnstileBlock;

/**
 * Holds a gate's mode (exit or entry) and the timer that keeps it open.
 */
public class TurnstileBlockEntity extends BlockEntity {
    public boolean exit = false;
    private int timer = 0;

    public TurnstileBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void setTimer(int ticks) {
        this.timer = ticks;
        m_6596_();
    }

    /**
     * Counts the timer down on the server; the gate is open while it runs and closes when it
     * ends. The client keeps no timer and takes OPEN from the server's block updates.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, TurnstileBlockEntity entity) {
        if (level.m_5776_()) {
            return;
        }
        // Example: setTimer(40) makes OPEN true after the first tick, with 39 left, and false on
        // the fortieth, when the count reaches 0. setTimer(1) drops to 0 at once, so the gate
        // never opens, and a zero or negative timer keeps OPEN false.
        if (entity.timer > 0) {
            entity.timer--;
            entity.m_6596_();
        }
        boolean open = entity.timer > 0;
        // The block is written only when OPEN differs, not on every tick.
        if (state.m_61143_(TurnstileBlock.OPEN) != open) {
            level.m_7731_(pos, state.m_61124_(TurnstileBlock.OPEN, open), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("exit", exit);
        tag.m_128405_("timer", timer);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        exit = tag.m_128471_("exit");
        timer = tag.m_128451_("timer");
    }
}
