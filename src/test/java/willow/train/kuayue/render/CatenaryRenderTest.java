/*
 * Renders catenary block entities through the renderer the client registers for their type and
 * checks what reaches the buffers: which textures are drawn, how many vertices there are and where
 * they lie. Expected positions come from point(), which rotates a model point by the block's
 * facing and moves it by the offset between the drawn block and the rendering block, with a
 * half-block centring and a 0.125 drop. Wires are joined by using wire items on two blocks with
 * the host player and then ticking once, and the later tests also move or equip the client player
 * to drive the selection cube and the goggle overlay.
 */
package willow.train.kuayue.render;

import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllItems;

import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import willow.train.kuayue.TestHost;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridA;
import willow.train.kuayue.blocks.new_catenary.NewCatenaryGridC1;
import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;
import willow.train.kuayue.tile_entity.tile_entity_models.SelectionCube;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryWire;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterweightHangerLine;
import willow.train.kuayue.tile_entity.tile_entity_renderer.CatenaryBlockEntityRenderer;

public class CatenaryRenderTest {
    private static final String A1 = "catenary_grid_a";
    /**
     * Grid A's connection point in model coordinates; point() turns it into rendered positions.
     */
    private static final Vec3 A = NewCatenaryGridA.CONNECTION_POS;
    /**
     * Render type keyed by the wire layer's texture; vertices(WIRE) picks only the wire quads out
     * of a buffer.
     */
    private static final RenderType WIRE = RenderType.m_110473_(CatenaryWire.CATENARY_WIRE_LAYER.m_171123_());
    private final TestHost host = new TestHost();
    /**
     * The renderer is built the way the client builds it, from the registered providers, then
     * looked up by the catenary block entity type; the map's value type forces the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private final BlockEntityRenderer<CatenaryBlockEntity> renderer = (BlockEntityRenderer<CatenaryBlockEntity>)
            BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(Minecraft.m_91087_().getEntityModels()))
                    .get(BlockEntitiesInit.CATENARY_BLOCK_ENTITY.get());

    private BlockPos place(String block, int x, int y, int z, Direction facing) {
        return host.place(TestHost.block(block), new BlockPos(x, y, z), facing);
    }

    /**
     * A new buffer per call, so each result holds only this call's draws; partial tick 0, packed
     * light 0xF000F0 and overlay 0 stay fixed because only textures and positions are checked.
     */
    private MultiBufferSource.BufferSource render(BlockPos pos) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        renderer.m_6922_((CatenaryBlockEntity) host.clientLevel.m_7702_(pos), 0, new PoseStack(), buffer, 0xF000F0, 0);
        return buffer;
    }

    /** Where the renderer's frame puts point p of the block at pos, seen from from, raised by up. */
    private static Vector3f point(Vec3 p, BlockPos pos, Direction facing, BlockPos from, float up) {
        // Rotates p about y by the facing's angle in degrees, then shifts it by pos minus from,
        // adding 0.5 on x and z and taking 0.125 off y; e.g. pos (8,0,0) seen from (0,0,0) adds
        // (8.5, -0.125, 0.5) plus up.
        return new Vector3f((float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
                .rotateY((float) Math.toRadians(facing.m_122435_()))
                .add(pos.m_123341_() - from.m_123341_() + 0.5F, pos.m_123342_() - from.m_123342_() - 0.125F + up,
                        pos.m_123343_() - from.m_123343_() + 0.5F);
    }

    private static boolean near(List<BufferBuilder.Vertex> vertices, Vector3f at) {
        // A point counts as drawn when some vertex lies within 0.03 blocks of it.
        return vertices.stream().anyMatch(v -> at.distance(v.x, v.y, v.z) < 0.03F);
    }

    private static String textures(MultiBufferSource.BufferSource buffer) {
        // Strips everything up to the last slash and the .png ending, so a/b/catenary_wire.png
        // gives catenary_wire; names follow the buffers' key order, which the expected strings
        // fix.
        return buffer.buffers.keySet().stream().map(t -> t.texture.m_135815_().replaceAll(".*/|\\.png", "")).collect(Collectors.joining(" "));
    }

    @Test
    public void eachTypeDrawsItsModelsTurnedAndMoved() {
        // Each case is a block id, a colon, then the textures expected in draw order.
        String[] cases = {"catenary_grid_a:catenary_grid_main", "catenary_grid_a2:catenary_grid_main_2",
                "catenary_grid_c1:grid_connector catenary_grid_main_2 catenary_grid_main catenary_wire",
                "catenary_grid_c2:grid_connector catenary_grid_main catenary_grid_main_2 catenary_wire",
                "catenary_grid_d1:catenary_grid_c2", "catenary_grid_d2:catenary_grid_c", "catenary_end_counterweight:counter_weight_2",
                "insulator_a:insulator_a catenary_wire", "insulator_b:insulator_b catenary_wire"};
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i].split(":");
            // Case i sits at x = 4i, so case 2 (catenary_grid_c1) is at x 8 and case 6 (the end
            // counterweight) at x 24, the positions used below.
            MultiBufferSource.BufferSource buffer = render(place(c[0], 4 * i, 0, 0, NORTH));
            // Every drawn buffer must be non-empty and hold whole groups of 24 vertices, six quads
            // of four.
            assertTrue(buffer.buffers.values().stream().allMatch(b -> !b.vertices.isEmpty() && b.vertices.size() % 24 == 0));
            // The block id is the failure message, naming the case that broke.
            assertEquals(c[1], textures(buffer), c[0]);
        }
        // C1's own span runs from its first point to its second, and again 1.3 higher.
        BlockPos c1 = new BlockPos(8, 0, 0);
        // Only the wire quads are searched for the two span ends.
        List<BufferBuilder.Vertex> span = render(c1).vertices(WIRE);
        for (float up : new float[]{0, 1.3F}) {
            assertTrue(near(span, point(NewCatenaryGridC1.CONNECTION_POS_1, c1, NORTH, c1, up)));
            assertTrue(near(span, point(NewCatenaryGridC1.CONNECTION_POS_2, c1, NORTH, c1, up)));
        }
        // The end counterweight 8 above a block: the ground weight; once wired, 4 hanger segments and the weight.
        BlockPos weight = new BlockPos(24, 0, 0);
        place(A1, 24, -8, 0, NORTH);
        // Unwired, the weight draws its ground-weight texture.
        assertEquals("counter_weight_2 weight_on_the_ground", textures(render(weight)));
        ItemStack wire = new ItemStack(CatenaryItemInit.GeneralCatenry.get());
        // Wires the first case's A1 at x 0 to the weight; the tick lets the connection take effect
        // before rendering.
        host.use(host.player, wire, BlockPos.f_121853_);
        host.use(host.player, wire, weight);
        host.tick(1);
        MultiBufferSource.BufferSource hung = render(weight);
        assertEquals("counter_weight hanger_line end_weight catenary_wire", textures(hung));
        // Each hanger segment is one 24-vertex group, so four segments give 96 vertices on the
        // hanger line's layer.
        assertEquals(4 * 24, hung.vertices(RenderType.m_110473_(EndCounterweightHangerLine.LAYER_LOCATION.m_171123_())).size());
        // The same A1 facing east with a raised offset: every vertex turned a quarter about the block's middle, then lifted.
        BlockPos east = place(A1, 0, 0, 8, EAST);
        ((CatenaryBlockEntity) host.clientLevel.m_7702_(east)).y_offset = 1;
        // A1 draws a single texture, so the first buffer holds all its vertices; both renders
        // start from a fresh pose, so the coordinates are block-local.
        List<BufferBuilder.Vertex> north = render(BlockPos.f_121853_).buffers.values().iterator().next().vertices;
        List<BufferBuilder.Vertex> turned = render(east).buffers.values().iterator().next().vertices;
        // Vertex order matches between the two renders; e.g. a north vertex (0.2, 0.3, 0.9) must
        // appear as (0.9, 1.3, 0.8).
        for (int i = 0; i < north.size(); i++) {
            assertEquals(north.get(i).z, turned.get(i).x, 1e-4);
            assertEquals(north.get(i).y + 1, turned.get(i).y, 1e-4);
            assertEquals(1 - north.get(i).x, turned.get(i).z, 1e-4);
        }
    }

    @Test
    public void wiresEndAtTheOtherBlocksPointAndOnlyCatenaryHangs() {
        // a and b are 8 apart on x; c stands off to the side, two higher and facing east.
        BlockPos a = place(A1, 0, 0, 0, NORTH);
        BlockPos b = place(A1, 8, 0, 0, NORTH);
        BlockPos c = place(A1, 12, 2, 5, EAST);
        ItemStack hanging = new ItemStack(CatenaryItemInit.GeneralCatenry.get());
        ItemStack straight = new ItemStack(CatenaryItemInit.StraightCatenary.get());
        // Using an item on two blocks in turn joins them: a hanging wire from a to b and a
        // straight wire from b to c.
        host.use(host.player, hanging, a);
        host.use(host.player, hanging, b);
        host.use(host.player, straight, b);
        host.use(host.player, straight, c);
        host.tick(1);

        // a's render includes the wire to b, drawn in a's frame, so b's point is taken as seen
        // from a.
        List<BufferBuilder.Vertex> wire = render(a).vertices(WIRE);
        assertTrue(near(wire, point(A, a, NORTH, a, 0)));
        assertTrue(near(wire, point(A, b, NORTH, a, 0)));
        assertTrue(near(wire, point(A, b, NORTH, a, 1.3F)));
        // The hanging line sags to 0.5 above the level wire at the middle of the span.
        assertEquals(0.5, wire.stream().filter(v -> v.y > 0.25).mapToDouble(v -> v.y).min().orElse(0), 0.03);

        // The straight wire from b is drawn by c; e.g. b seen from c adds (-3.5, -2.125, -4.5) to
        // the turned point A.
        wire = render(c).vertices(WIRE);
        assertTrue(near(wire, point(A, b, NORTH, c, 0)));
        // A straight wire has no raised second line.
        assertFalse(near(wire, point(A, b, NORTH, c, 1.3F)));
    }

    @Test
    public void selectionCubeGrowsOnTheRecordedFirstBlockOnly() {
        BlockPos a = place(A1, 0, 0, 0, NORTH);
        BlockPos b = place(A1, 8, 0, 0, NORTH);
        ItemStack wire = new ItemStack(CatenaryItemInit.GeneralCatenry.get());
        // Only a is used, so the stack records a as its first block.
        host.use(host.player, wire, a);
        host.localPlayer.m_21008_(InteractionHand.MAIN_HAND, wire.m_41777_());
        RenderType cube = RenderType.m_110473_(SelectionCube.LAYER_LOCATION.m_171123_());

        // b was never recorded, so it draws no cube.
        assertTrue(render(b).vertices(cube).isEmpty());
        int max = CatenaryBlockEntityRenderer.MAX_INIT_STEP;
        // Each render of a advances the cube one step: after i renders its x extent is min(i, max)
        // / max, so with a max of 4 the widths would run 0.25, 0.5, 0.75, 1 and stay 1 on the
        // extra render.
        for (int i = 1; i <= max + 1; i++) {
            DoubleSummaryStatistics x = render(a).vertices(cube).stream().mapToDouble(v -> v.x).summaryStatistics();
            assertEquals(Math.min(i, max) / (double) max, x.getMax() - x.getMin(), 1e-4);
        }
    }

    @Test
    public void gogglesLookingAtTheBlockShowOneOverlayUntilLookingAway() {
        BlockPos a = place(A1, 0, 0, 0, NORTH);
        // The eye sits 1.62 above the feet, so this puts it at y 0.5, level with the block's
        // middle and five blocks south of it.
        host.localPlayer.m_6034_(0.5, 0.5 - 1.62, 5.5);
        // With the view set to 180 the player looks at the block; setting 0 below looks away.
        host.localPlayer.m_146922_(180);

        render(a);
        // Without goggles nothing is shown, even while looking at the block.
        assertEquals(0, overlays());
        // Goggles go into slot 3 of the inventory's item list.
        host.localPlayer.m_150109_().f_35975_.set(3, new ItemStack(AllItems.GOGGLES.get()));
        render(a);
        // Rendering twice must still give one overlay, so repeated renders do not stack entries.
        render(a);
        assertEquals(1, overlays());
        host.localPlayer.m_146922_(0);
        // Looking away clears the overlay with no new render, so the look is checked when the
        // overlays are drawn.
        assertEquals(0, overlays());
    }

    /**
     * Draws every registered overlay into a fresh GuiGraphics and counts the texts equal to the
     * debug key, so 1 means exactly one debug tooltip.
     */
    private static long overlays() {
        GuiGraphics graphics = new GuiGraphics();
        GuiOverlayManager.renderAll(graphics, 0);
        return graphics.texts.stream().filter(t -> t.text().equals("tooltip.kuayue.grid_debug.pos")).count();
    }
}
