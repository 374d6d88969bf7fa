/*
 * Attaches Create contraption behaviours to blocks. The CR200J front block gets a
 * RemoteControlInteractionBehaviour, and a movement provider returns one shared
 * BlockEntitySynchronizeBehaviour for states whose block entity class implements
 * IContraptionMovementBlockEntity. The helper methods register interaction behaviours per block or
 * per tag.
 */
package willow.train.kuayue.init;

import com.simibubi.create.AllInteractionBehaviours;
import com.simibubi.create.AllMovementBehaviours;
import com.simibubi.create.content.contraptions.behaviour.MovingInteractionBehaviour;
import com.simibubi.create.foundation.block.IBE;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import willow.train.kuayue.init.block_init.CustomRenderedDoorBlockInit;
import willow.train.kuayue.interaction.compatible.BlockEntitySynchronizeBehaviour;
import willow.train.kuayue.interaction.compatible.RemoteControlInteractionBehaviour;
import willow.train.kuayue.util.block_bases.IContraptionMovementBlockEntity;

public class InteractionBehaviourInit {

    public static void register() {
        regForAllBlocks(
                RemoteControlInteractionBehaviour::new,
                CustomRenderedDoorBlockInit.CR200J_FRONT_BLOCK.get()
        );

        // Created once, so every matching block state shares this single instance.
        var besb = new BlockEntitySynchronizeBehaviour();
        AllMovementBehaviours.registerBehaviourProvider(state -> {
            var block = state.m_60734_();
            //检查方块带有方块实体且其方块实体实现了IContraptionMovementBlockEntity
            if (block instanceof IBE<?> ibe && IContraptionMovementBlockEntity.class.isAssignableFrom(ibe.getBlockEntityClass())) {
                return besb;
            }
            // Returning null leaves states that fail the check without a behaviour from this
            // provider.
            return null;
        });
    }

    public static void regForAllBlocks(Supplier<? extends MovingInteractionBehaviour> supplier, Block ...blocks) {
        for (Block b : blocks) {
            // The supplier is called once per block, so each block gets its own instance.
            AllInteractionBehaviours.registerBehaviour(b, supplier.get());
        }
    }

    public static void regForTag(Supplier<? extends MovingInteractionBehaviour> supplier, TagKey<Block> tag) {
        AllInteractionBehaviours.registerBehaviourProvider(state-> {
            // Unlike regForAllBlocks, the supplier runs on every provider call whose state matches
            // the tag.
            if(state.m_204336_(tag)) {
                return supplier.get();
            }
            return null;
        });
    }
}
