// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.foundation.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public interface IBE<T extends BlockEntity> {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();
}
