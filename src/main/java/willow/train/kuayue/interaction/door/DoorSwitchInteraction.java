/*
 * Flips a door block carried by a contraption between its two DoorBlock.f_52727_ values. Any state
 * whose m_60734_() is a DoorBlock qualifies, whichever value it holds. active toggles the
 * CustomRenderedDoorEntity flag, forwards a lower half's interaction to the block above, and
 * returns the inverted state. It picks the opening sound or the closing sound used by the open and
 * close interactions according to the old value.
 */
package willow.train.kuayue.interaction.door;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.interaction.base.ICustomInteractionCondition;
import willow.train.kuayue.tile_entity.CustomRenderedDoorEntity;

public class DoorSwitchInteraction implements ICustomInteraction {
    @Override
    public String group() {
        return "door";
    }

    @Override
    public String key() {
        return "switch";
    }

    @Override
    public Component descriptionKey() {
        return Component.m_237115_("tooltip.kuayue.abc.door.switch");
    }

    @Override
    public ICustomInteractionCondition getCondition() {
        // Unlike the open and close conditions, this checks the block type rather than the
        // DoorBlock.f_52727_ value, so it accepts a door in either position.
        return ((state, tile) -> state.m_60734_() instanceof DoorBlock);
    }

    @Override
    public boolean canActive(Level level, Player player, InteractionHand hand,
                             AbstractContraptionEntity contraption, BlockPos pos,
                             BlockState state, @Nullable BlockEntity be) {
        return getCondition().test(state, be);
    }

    @Override
    public InteractionResultContext active(Level level, Player player, InteractionHand hand,
                                           AbstractContraptionEntity contraption, BlockPos pos,
                                           BlockState state, @Nullable BlockEntity be) {
        if (be instanceof CustomRenderedDoorEntity crde) {
            // The entity's flag is flipped from its own isOpen value, not from the state's
            // DoorBlock.f_52727_ value, so the two are toggled separately.
            crde.setOpen(!crde.isOpen());
        }
        // pass the interaction on to the upper half of the door
        if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
            // Only a LOWER-half state forwards, which limits the chain to the single block above.
            contraption.handlePlayerInteraction(player, pos.m_7494_(), Direction.DOWN, hand);
        }
        // Both the new state and the sound come from the old DoorBlock.f_52727_ value. For
        // example, an old value of true yields a state set to false with SoundEvents.f_12055_, as
        // in DoorCloseInteraction, while false yields true with SoundEvents.f_12056_.
        return InteractionResultContext.create(
                state.m_61124_(DoorBlock.f_52727_, !state.m_61143_(DoorBlock.f_52727_)),
                be,
                !state.m_61143_(DoorBlock.f_52727_) ? SoundEvents.f_12056_ : SoundEvents.f_12055_,
                level.f_46441_.m_188501_() * 0.1F + 0.9F,
                true
        );
    }
}
