/*
 * Holds one saved flag, open, for a door drawn by its own renderer; setOpen changes it, and
 * m_183515_ and m_142466_ carry it through the tag.
 */
package willow.train.kuayue.tile_entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of a door drawn by its own renderer; it keeps whether the door is open.
 */
public class CustomRenderedDoorEntity extends BlockEntity {
    private boolean open = false;

    public CustomRenderedDoorEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        // m_6596_ follows every assignment, including one that leaves open as it was.
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Both methods use the key "open"; renaming it on one side only would lose the saved
        // state.
        tag.m_128379_("open", open);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        open = tag.m_128471_("open");
    }
}
