/*
 * Adds the CR200J front block through BlockInit.register, so the block and its item go into
 * BlockInit's registers under "cr200j_front". The field is typed as plain Block, so callers that
 * need CR200jFrontBlock must cast it.
 */
package willow.train.kuayue.init.block_init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.blocks.locos.cr200j.CR200jFrontBlock;

public class CustomRenderedDoorBlockInit {
    public static final RegistryObject<Block> CR200J_FRONT_BLOCK =
            BlockInit.register("cr200j_front", () -> new CR200jFrontBlock(BlockBehaviour.Properties.of().m_60955_()));

    /**
     * The block lives in BlockInit's registers; this only makes sure the field above is set before
     * they fill.
     */
    public static void register(IEventBus bus) {
    }
}
