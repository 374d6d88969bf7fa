/*
 * Handles a player's use of a CR200jFrontBlock carried on a contraption. A coupling item records
 * the block in the stack, while a controller item names the group and key of an interaction to
 * run. A successful result is written back into the contraption's block data and block entity map.
 */
package willow.train.kuayue.interaction.compatible;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.SimpleBlockMovingInteraction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import willow.train.kuayue.blocks.locos.cr200j.CR200jFrontBlock;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.interaction.InteractionProcressor;
import willow.train.kuayue.interaction.base.ICustomInteraction;
import willow.train.kuayue.item.AnimatableBlockControllerItem;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;

public class RemoteControlInteractionBehaviour extends SimpleBlockMovingInteraction {
    @Override
    protected BlockState handle(Player player, Contraption contraption, BlockPos pos, BlockState currentState) {
        // Blocks whose m_60734_() is not a CR200jFrontBlock are returned unchanged.
        if(!(currentState.m_60734_() instanceof CR200jFrontBlock)) {
            return currentState;
        }
        BlockEntity blockEntity = contraption.presentBlockEntities.get(pos);
        if(blockEntity instanceof CR200jFrontBlockEntity be){
            ItemStack stack = player.m_21120_(player.m_7655_());
            // The coupling item stores the contraption entity and local position in the stack and
            // changes no block.
            if(stack.m_150930_(ResourceItemInit.AutomaticControlCoupling.get())){
                AutomaticControlCouplingItem.addBlock(stack, contraption.entity, pos);
                return currentState;
            }else if(!stack.m_150930_(ResourceItemInit.AnimatableBlockController.get())){
                return currentState;
            }

            // Index 0 is the group name and index 1 the interaction key, matching getInteraction's
            // argument order.
            String[] groupAndKey = AnimatableBlockControllerItem.getControllingGroupAndKey(stack);
            ICustomInteraction interaction = InteractionProcressor.getInteraction(groupAndKey[0], groupAndKey[1]);
            // An unknown group or key leaves the block as it is.
            if(interaction == null) return currentState;
            // Read before active runs so the entry's third component, from f_74677_, can be
            // carried into the replacement entry.
            StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(pos);
            ICustomInteraction.InteractionResultContext result = interaction.active(contraption.entity.m_9236_(),
                    player, player.m_7655_(), contraption.entity, pos, currentState, be);
            // A failed result carries a null state, so returning early keeps null out of the block
            // data.
            if(!result.success){
                return currentState;
            }
            // Replaces the stored block info at the same position with the result state, keeping
            // the earlier third component.
            setContraptionBlockData(contraption.entity, pos, new StructureTemplate.StructureBlockInfo(pos, result.blockState, info.f_74677_()));
            contraption.presentBlockEntities.put(pos, result.blockEntity);
            // For the CR200j interactions this is the unchanged input state, since they mutate
            // only the block entity.
            return result.blockState;
        }

        return currentState;
    }
}
