/*
 * Opens a door block carried by a contraption, mirroring DoorCloseInteraction with the flag
 * reversed. Its condition passes only when the state's DoorBlock.f_52727_ value is false. active
 * sets the CustomRenderedDoorEntity flag to open, forwards a lower half's interaction to the block
 * above, and returns a context whose state has DoorBlock.f_52727_ set to true, with sound
 * SoundEvents.f_12056_.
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

public class DoorOpenInteraction implements ICustomInteraction {
    @Override
    public String group() {
        return "door";
    }

    @Override
    public String key() {
        return "open";
    }

    @Override
    public Component descriptionKey() {
        return Component.m_237115_("tooltip.kuayue.abc.door.open");
    }

    @Override
    public ICustomInteractionCondition getCondition() {
        // The negation makes this the exact complement of the close condition, so for any door
        // state just one of open and close can run.
        return ((state,tile)-> !state.m_61143_(DoorBlock.f_52727_));
    }

    @Override
    public boolean canActive(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraption, BlockPos pos, BlockState state, @Nullable BlockEntity be) {
        // The decision rests on the state alone; the other arguments are unused here.
        return getCondition().test(state, be);
    }

    @Override
    public InteractionResultContext active(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraption, BlockPos pos, BlockState state, @Nullable BlockEntity be) {
        // Only a CustomRenderedDoorEntity has its flag set; other or null block entities pass
        // through unchanged into the result.
        if(be instanceof CustomRenderedDoorEntity crde){
            crde.setOpen(true);
        }
        // pass the interaction on to the upper half of the door
        if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
            // Forwarding happens only from the LOWER half, which keeps an upper half from passing
            // the call further up.
            contraption.handlePlayerInteraction(player, pos.m_7494_(), Direction.DOWN, hand);
        }
        // The float is computed as random * 0.1 + 0.9; for example a random value of 0.2 gives
        // 0.92.
        return InteractionResultContext.create(
                state.m_61124_(DoorBlock.f_52727_, true),
                be,
                SoundEvents.f_12056_,
                level.f_46441_.m_188501_() * 0.1F + 0.9F,
                true
        );
    }
}
