/*
 * Registers the mod's block entity types on one deferred register that register(bus) attaches to
 * the mod bus. Each type's supplier runs only when Forge fills the block entity type registry,
 * which happens after blocks. That is why the BlockInit and CustomRenderedDoorBlockInit .get()
 * calls inside the suppliers find their blocks already registered. Each supplier lists the blocks
 * its type belongs to.
 */
package willow.train.kuayue.init;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.init.block_init.BlockInit;
import willow.train.kuayue.init.block_init.CustomRenderedDoorBlockInit;
import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.tile_entity.GeneratorBlockEntity;
import willow.train.kuayue.tile_entity.OBJRenderableEndFaceEntity;
import willow.train.kuayue.tile_entity.TurnstileBlockEntity;

public class BlockEntitiesInit {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Main.MOD_ID);

    /**
     * All nine catenary blocks share this one type, and CatenaryBlockEntity casts its block to
     * NewCatenaryGridA. Any block added to this list must therefore be a NewCatenaryGridA.
     */
    public static final RegistryObject<BlockEntityType<CatenaryBlockEntity>> CATENARY_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("catenary_block_entity", () -> BlockEntityType.Builder.m_155273_(CatenaryBlockEntity::new,
                    BlockInit.CATENARY_GRID_A.get(), BlockInit.CATENARY_GRID_A2.get(), BlockInit.CATENARY_GRID_C1.get(),
                    BlockInit.CATENARY_GRID_C2.get(), BlockInit.CATENARY_GRID_D1.get(), BlockInit.CATENARY_GRID_D2.get(),
                    BlockInit.CATENARY_END_COUNTERWEIGHT.get(), BlockInit.INSULATOR_A.get(), BlockInit.INSULATOR_B.get()
            ).m_58966_(null));

    public static final RegistryObject<BlockEntityType<GeneratorBlockEntity>> GENERATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("generator_block_entity", () -> BlockEntityType.Builder.m_155273_(GeneratorBlockEntity::new,
                    BlockInit.CREATIVE_GENERATOR.get()).m_58966_(null));

    /**
     * The factory lambda reads TURNS_A itself. This works because the lambda only runs when a
     * turnstile block entity is created, by which time this field and its registry entry are
     * filled.
     */
    public static final RegistryObject<BlockEntityType<TurnstileBlockEntity>> TURNS_A =
            BLOCK_ENTITIES.register("turnstile", () -> BlockEntityType.Builder.m_155273_(
                    (pos, state) -> new TurnstileBlockEntity(BlockEntitiesInit.TURNS_A.get(), pos, state),
                    BlockInit.TURNS_A.get(), BlockInit.TURNS_B.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<OBJRenderableEndFaceEntity>> OBJ_RENDERABLE_END_FACE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("obj_renderable_end_face", () -> BlockEntityType.Builder.m_155273_(OBJRenderableEndFaceEntity::new,
                    BlockInit.END_FACE_DOOR.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<CR200jFrontBlockEntity>> CR200J_FRONT_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("cr200j_front", () -> BlockEntityType.Builder.m_155273_(CR200jFrontBlockEntity::new,
                    CustomRenderedDoorBlockInit.CR200J_FRONT_BLOCK.get()).m_58966_(null));

    /**
     * Must run during mod construction, before Forge fires its registry events, or none of these
     * types get registered.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
