/*
 * Toggles the fairing on a CR200j front block entity carried on a contraption. Its group "cr200j"
 * lets CR200jInteractionGroup accept it, and "fairing" is its key there. It fails when the block
 * entity is not a CR200jFrontBlockEntity.
 */
package willow.train.kuayue.interaction.cr200j;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.interaction.base.ICustomInteractionCondition;
import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;

public class CR200jFairingSwitchInteraction implements ICustomInteraction {
    @Override
    public String group() {
        return "cr200j";
    }

    @Override
    public String key() {
        return "fairing";
    }

    @Override
    public Component descriptionKey() {
        return Component.m_237115_("tooltip.kuayue.abc.cr200j.fairing");
    }

    /**
     * Ignores the block state; a null entity fails the instanceof test.
     */
    @Override
    public ICustomInteractionCondition getCondition() {
        return (blockState, blockEntity) -> blockEntity instanceof CR200jFrontBlockEntity;
    }

    @Override
    public boolean canActive(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraptionEntity, BlockPos localPos, BlockState state, @Nullable BlockEntity entity) {
        return getCondition().test(state, entity);
    }

    @Override
    public InteractionResultContext active(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraptionEntity, BlockPos localPos, BlockState state, @Nullable BlockEntity entity) {
        // Returns the shared failed result for null or any other entity type.
        if(!(entity instanceof CR200jFrontBlockEntity cr200j)) return InteractionResultContext.defaultFailed();
        // Mutates the existing entity in place.
        cr200j.switchFairing();
        // Hands back the same state and entity objects, so the caller reinstalls them unchanged.
        return InteractionResultContext.create(state, entity, true);
    }
}
