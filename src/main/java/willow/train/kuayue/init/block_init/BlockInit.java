/*
 * Registers the mod's blocks, each with a block item of the same name, on two deferred registers
 * that register(bus) attaches to the mod bus. Every field goes through register(name, supplier).
 * CustomRenderedDoorBlockInit calls the same method, so its block lands in these registers too,
 * and those entries must be added before the registry events fire. All blocks here take their
 * settings from properties().
 */
package willow.train.kuayue.init.block_init;

import com.simibubi.create.foundation.utility.Couple;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.blocks.catenary.CatenaryEnd1255Block;
import willow.train.kuayue.blocks.catenary.CatenaryEnd1600Block;
import willow.train.kuayue.blocks.catenary.CatenaryGridA145Block;
import willow.train.kuayue.blocks.new_catenary.CreativeGenerator;
import willow.train.kuayue.blocks.new_catenary.InsulatorA;
import willow.train.kuayue.blocks.new_catenary.InsulatorB;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryEndCounterweight;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridA;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridA2;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridC1;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridC2;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridD1;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridD2;
import willow.train.kuayue.blocks.train_carriage.OBJRenderableEndFaceBlock;
import willow.train.kuayue.blocks.turnst_block.TurnstileBlock;
import willow.train.kuayue.blocks.turnst_block.TurnstileCRBlock;

public class BlockInit {
    /**
     * Blocks and items need two registers because Forge keeps them in separate registries; both
     * use the mod id as namespace.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Main.MOD_ID);
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Main.MOD_ID);

    /**
     * The blocks from here down to INSULATOR_B are the ones BlockEntitiesInit names for
     * CatenaryBlockEntity. Renaming or removing one here also affects that list.
     */
    public static final RegistryObject<NewCatenaryGridA> CATENARY_GRID_A =
            register("catenary_grid_a", () -> new NewCatenaryGridA(properties()));
    public static final RegistryObject<NewCatenaryGridA2> CATENARY_GRID_A2 =
            register("catenary_grid_a2", () -> new NewCatenaryGridA2(properties()));
    public static final RegistryObject<NewCatenaryGridC1> CATENARY_GRID_C1 =
            register("catenary_grid_c1", () -> new NewCatenaryGridC1(properties()));
    public static final RegistryObject<NewCatenaryGridC2> CATENARY_GRID_C2 =
            register("catenary_grid_c2", () -> new NewCatenaryGridC2(properties()));
    public static final RegistryObject<NewCatenaryGridD1> CATENARY_GRID_D1 =
            register("catenary_grid_d1", () -> new NewCatenaryGridD1(properties()));
    public static final RegistryObject<NewCatenaryGridD2> CATENARY_GRID_D2 =
            register("catenary_grid_d2", () -> new NewCatenaryGridD2(properties()));
    public static final RegistryObject<NewCatenaryEndCounterweight> CATENARY_END_COUNTERWEIGHT =
            register("catenary_end_counterweight", () -> new NewCatenaryEndCounterweight(properties()));
    public static final RegistryObject<InsulatorA> INSULATOR_A =
            register("insulator_a", () -> new InsulatorA(properties()));
    public static final RegistryObject<InsulatorB> INSULATOR_B =
            register("insulator_b", () -> new InsulatorB(properties()));
    /**
     * The creative generator belongs to GeneratorBlockEntity instead.
     */
    public static final RegistryObject<CreativeGenerator> CREATIVE_GENERATOR =
            register("creative_generator", () -> new CreativeGenerator(properties()));

    /**
     * These three blocks are not named by any block entity type in BlockEntitiesInit.
     */
    public static final RegistryObject<CatenaryEnd1255Block> CATENARY_END_1255 =
            register("catenary_end_1255", () -> new CatenaryEnd1255Block(properties()));
    public static final RegistryObject<CatenaryEnd1600Block> CATENARY_END_1600 =
            register("catenary_end_1600", () -> new CatenaryEnd1600Block(properties()));
    public static final RegistryObject<CatenaryGridA145Block> CATENARY_GRID_A145 =
            register("catenary_grid_a145", () -> new CatenaryGridA145Block(properties()));

    /**
     * Both turnstile blocks share the TURNS_A block entity type in BlockEntitiesInit.
     */
    public static final RegistryObject<TurnstileBlock> TURNS_A =
            register("turnstile", () -> new TurnstileBlock(properties()));
    public static final RegistryObject<TurnstileCRBlock> TURNS_B =
            register("turnstile_cr", () -> new TurnstileCRBlock(properties()));

    /**
     * Gets a Couple of two resource locations, left then right, plus a false argument. It is the
     * only block of OBJ_RENDERABLE_END_FACE_BLOCK_ENTITY.
     */
    public static final RegistryObject<OBJRenderableEndFaceBlock> END_FACE_DOOR =
            register("end_face_door", () -> new OBJRenderableEndFaceBlock(properties(),
                    Couple.create(Main.asResource("end_face_door_left"), Main.asResource("end_face_door_right")), false));

    /**
     * Builds a new Properties object on every call, so each block gets its own instance rather
     * than a shared one.
     */
    static BlockBehaviour.Properties properties() {
        return BlockBehaviour.Properties.of().m_60955_();
    }

    /**
     * Registers the block and a block item of the same name.
     */
    public static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block) {
        RegistryObject<T> object = BLOCKS.register(name, block);
        // The item supplier reads object.get() only when the item registry fills, which Forge does
        // after blocks, so the block already exists by then.
        BLOCK_ITEMS.register(name, () -> new BlockItem(object.get(), new Item.Properties()));
        return object;
    }

    /**
     * Both registers must be attached; attaching only BLOCKS would leave every block without its
     * item.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        BLOCK_ITEMS.register(bus);
    }
}
