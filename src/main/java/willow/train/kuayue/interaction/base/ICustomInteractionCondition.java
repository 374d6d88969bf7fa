/*
 * A predicate over a block state and its possibly null block entity; the CR200j conditions check
 * only the entity's type.
 */
package willow.train.kuayue.interaction.base;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 自定义交互的生效条件
 */
public interface ICustomInteractionCondition {
    boolean test(BlockState state, @Nullable BlockEntity entity);
}
