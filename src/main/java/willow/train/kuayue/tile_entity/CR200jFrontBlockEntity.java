/*
 * Adds two open/closed flags, fairing and windShield, to the door block entity. Each switch flips
 * one flag and calls m_6596_, so two switches return it to where it started. Save and load handle
 * both flags after the parent's own data.
 */
package willow.train.kuayue.tile_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

import willow.train.kuayue.init.BlockEntitiesInit;

/**
 * The CR200J front door, which also opens and closes its fairing and wind shield.
 */
public class CR200jFrontBlockEntity extends CustomRenderedDoorEntity {
    private boolean fairing = false;
    private boolean windShield = false;

    public CR200jFrontBlockEntity(BlockPos pos, BlockState state) {
        // Takes its type from BlockEntitiesInit, so it can only be built after that type is
        // registered.
        super(BlockEntitiesInit.CR200J_FRONT_BLOCK_ENTITY.get(), pos, state);
    }

    public boolean isFairingOpen() {
        return fairing;
    }

    public boolean isWindShieldOpen() {
        return windShield;
    }

    public void switchFairing() {
        fairing = !fairing;
        m_6596_();
    }

    public void switchWindShield() {
        windShield = !windShield;
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The parent writes first, so the door's own state is kept beside the two flags.
        super.m_183515_(tag);
        tag.m_128379_("fairing", fairing);
        tag.m_128379_("windShield", windShield);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fairing = tag.m_128471_("fairing");
        windShield = tag.m_128471_("windShield");
    }
}
