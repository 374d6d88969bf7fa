/*
 * Checks start-up as a whole: every listed block class is registered with a same-named item and
 * the right block entity, two grids joined by wire form one charge graph after server ticks, and
 * Create behaviours, renderers, menu screens and baked models are hooked up. Further tests cover
 * schematic resources, icon atlas drawing, and model baking and rendering.
 */
package willow.train.kuayue;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.*;

import java.io.*;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import willow.train.kuayue.blocks.catenary.*;
import willow.train.kuayue.blocks.locos.cr200j.CR200jFrontBlock;
import willow.train.kuayue.blocks.new_catenary.*;
import willow.train.kuayue.blocks.train_carriage.OBJRenderableEndFaceBlock;
import willow.train.kuayue.blocks.turnst_block.*;
import willow.train.kuayue.init.*;
import willow.train.kuayue.init.block_init.*;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.interaction.compatible.*;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

class StartTest {
    @Test
    void startRegistersEveryBlockAndHooksEveryPart() {
        TestHost h = new TestHost();
        // Each class must have a registered block found by exact class match; subclasses do not
        // count.
        Class<?>[] classes = {NewCatenaryGridA.class, NewCatenaryGridA2.class, NewCatenaryGridC1.class,
                NewCatenaryGridC2.class, NewCatenaryGridD1.class, NewCatenaryGridD2.class,
                NewCatenaryEndCounterweight.class, InsulatorA.class, InsulatorB.class, CreativeGenerator.class,
                CatenaryEnd1255Block.class, CatenaryEnd1600Block.class, CatenaryGridA145Block.class,
                TurnstileBlock.class, TurnstileCRBlock.class, OBJRenderableEndFaceBlock.class, CR200jFrontBlock.class};
        // Each block goes 3 blocks further along x, starting at 103, so placements never overlap.
        int x = 100;
        for (Class<?> c : classes) {
            Block block = ForgeRegistries.BLOCKS.getValues().stream().filter(b -> b.getClass() == c).findFirst()
                    .orElseThrow(() -> new AssertionError(c + " not registered"));
            // The block's item must share the block's registry key.
            assertEquals(ForgeRegistries.BLOCKS.getKey(block), ForgeRegistries.ITEMS.getKey(block.m_5456_()), c.getName());
            BlockPos pos = h.place(block, new BlockPos(x += 3, 64, 0), Direction.NORTH);
            BlockEntity be = h.level.m_7702_(pos);
            // A block entity must exist exactly when the block is an EntityBlock, and its type
            // must be registered and valid for the placed state.
            assertEquals(block instanceof EntityBlock, be != null, c.getName());
            if (be != null) {
                assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(be.m_58903_()), c.getName());
                assertTrue(be.m_58903_().isValid(h.level.m_8055_(pos)), c.getName());
            }
        }

        // The example's session: two grids joined by the wire item; the server tick runs the network.
        BlockPos a = h.place(BlockInit.CATENARY_GRID_A.get(), new BlockPos(0, 64, 0), Direction.NORTH);
        BlockPos b = h.place(BlockInit.CATENARY_GRID_A.get(), new BlockPos(6, 64, 0), Direction.NORTH);
        var wire = TestHost.stack(CatenaryItemInit.GeneralCatenry.get());
        h.use(h.player, wire, a);
        h.use(h.player, wire, b);
        // Three server ticks let the network join the two block entities.
        h.tick(3);
        CatenaryBlockEntity ea = (CatenaryBlockEntity) h.level.m_7702_(a), eb = (CatenaryBlockEntity) h.level.m_7702_(b);
        // b at x 6 keeps the link from its own side, so the other end is at x 0 minus 6, i.e.
        // (-6,0,0).
        assertEquals(new BlockPos(-6, 0, 0), CatenaryConnectionSaveData.readSidedFromNBT(eb.m_187482_(), "connections")
                .iterator().next().getPos2());
        // Both entities end up in the same non-null graph.
        assertNotNull(ea.getGraphId());
        assertEquals(ea.getGraphId(), eb.getGraphId());

        // Create's lookups must return the mod's behaviours for the front door and the end face
        // door.
        assertInstanceOf(RemoteControlInteractionBehaviour.class,
                AllInteractionBehaviours.getBehaviour(CustomRenderedDoorBlockInit.CR200J_FRONT_BLOCK.get().m_49966_()));
        assertInstanceOf(BlockEntitySynchronizeBehaviour.class,
                AllMovementBehaviours.getBehaviour(BlockInit.END_FACE_DOOR.get().m_49966_()));
        // The renderer, the menu screen factory and the baked model map must all be registered by
        // start-up.
        assertTrue(BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(
                Minecraft.m_91087_().getEntityModels())).containsKey(BlockEntitiesInit.CATENARY_BLOCK_ENTITY.get()));
        assertTrue(MenuScreens.getScreenFactory(MenuInit.CATENARY_GRID.get(), Minecraft.m_91087_(), 1, null).isPresent());
        assertNotNull(ModelInit.BAKED);
    }

    @Test
    void schematicsAreReadFromTheModResources() throws Exception {
        // Constructing the host loads the mod, which fills the schematic map.
        new TestHost();
        byte[] file = StartTest.class.getResourceAsStream("/assets/kuayue/schematic/test.nbt").readAllBytes();
        // The map holds the raw bytes keyed by file name, identical to the resource.
        assertArrayEquals(file, SchematicInjectionInit.schematicMap.get("test.nbt"));
    }

    @Test
    void iconsDrawTheirCellOfTheAtlas() {
        GuiGraphics g = new GuiGraphics();
        // I_SEARCH_UP draws its 16 by 16 cell from u 16, v 0 into the screen box (10,20) to
        // (26,36); the stencil of I_FAVORITE draws the cell from u 0, v 16 at the origin.
        IconsInit.I_SEARCH_UP.render(g, 10, 20);
        IconsInit.I_FAVORITE.asStencil().render(g);
        assertEquals(IconsInit.ICON_ATLAS, RenderSystem.getShaderTexture(0));
        assertEquals(new GuiGraphics.Blit(IconsInit.ICON_ATLAS, 10, 20, 26, 36, 16, 0, 16, 16, 256, 256), g.blits.get(0));
        assertEquals(new GuiGraphics.Blit(IconsInit.ICON_ATLAS, 0, 0, 16, 16, 0, 16, 16, 16, 256, 256), g.blits.get(1));

        MultiBufferSource.BufferSource buf = new MultiBufferSource.BufferSource();
        GuiGraphics scaled = new GuiGraphics();
        scaled.m_280168_().m_85841_(16, 16, 1);
        // Drawing through a buffer with colour 0xFF8040 gives four vertices with full alpha added,
        // ffff8040, and UVs from 16/256 = 0.0625 to 32/256 = 0.125; positions span 0 to 16 under
        // the 16x scale.
        IconsInit.I_SEARCH_UP.render(scaled, buf, 0xFF8040);
        String drawn = "";
        for (BufferBuilder.Vertex v : buf.vertices(RenderType.m_110497_(IconsInit.ICON_ATLAS))) {
            drawn += v.x + "," + v.y + "," + v.u + "," + v.v + "," + Integer.toHexString(v.color) + "," + v.light + " ";
        }
        assertEquals("0.0,0.0,0.0625,0.0,ffff8040,15728880 0.0,16.0,0.0625,0.0625,ffff8040,15728880 "
                + "16.0,16.0,0.125,0.0625,ffff8040,15728880 16.0,0.0,0.125,0.0,ffff8040,15728880 ", drawn);
    }

    @Test
    void modelsAreBakedByTheHostAndRendered() {
        new TestHost();
        ResourceLocation id = TestHost.id("block/test_model");
        // Clearing BAKED makes the lookup run before baking; the getter then logs Called too
        // early! to stderr and returns null, so stderr is captured and afterwards restored.
        ModelInit.BAKED = null;
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        assertNull(ModelInit.getModel(id));
        System.setErr(err);
        assertTrue(log.toString().contains("Called too early!"));

        // The host bakes again (as on a resource reload) with the newly registered location.
        ModelInit.register(id);
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModelEvent.RegisterAdditional additional = new ModelEvent.RegisterAdditional();
        bus.post(additional);
        bus.post(new ModelEvent.BakingCompleted(additional.bake()));
        assertNotNull(ModelInit.getModel(id));
        // Locations never registered return null even after baking.
        assertNull(ModelInit.getModel(TestHost.id("block/unknown")));

        // Four vertices of 8 ints each; only the first int, x, is set, to the float bits of 0 to
        // 3, so the last vertex sits at x 3.
        int[] data = new int[32];
        for (int i = 0; i < 4; i++) {
            data[i * 8] = Float.floatToIntBits(i);
        }
        BakedModel model = (state, side, random, modelData, type) -> List.of(new BakedQuad(data));
        PoseStack pose = new PoseStack();
        // The pose moves by 2 in y, so every rendered vertex gets y 2.
        pose.m_252880_(0, 2, 0);
        BufferBuilder out = new BufferBuilder();
        // Light 7 and overlay 3 must be copied to each vertex.
        ModelInit.render(pose, model, out, 7, 3);
        BufferBuilder.Vertex last = out.vertices.get(3);
        assertEquals(List.of(4, 3f, 2f, 7, 3), List.of(out.vertices.size(), last.x, last.y, last.light, last.overlay));
    }
}
