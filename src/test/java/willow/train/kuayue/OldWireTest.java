/*
 * Tests the older catenary wires end to end: two clicks with the wire item on anchor blocks spawn
 * a wire entity between their ports, while scissors, breaking and explosions remove it, and facing
 * decides the port positions and the outline. Each test places blocks through the TestHost, clicks
 * as the server or client player depending on the level, and counts wire entities in a fixed box
 * around the origin.
 */
package willow.train.kuayue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static willow.train.kuayue.util.block_bases.HorizontalBlockBase.FACING;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import willow.train.kuayue.catenary.old.CatenaryBlockInterface;
import willow.train.kuayue.entity.CatenaryBaseEntity;
import willow.train.kuayue.entity.SmallCatenaryBaseEntity;
import willow.train.kuayue.init.EntityInit;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.util.block_bases.HorizontalBlockBase;

public class OldWireTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own host and empty
     * world.
     */
    final TestHost host = new TestHost();
    final Block end = TestHost.block("catenary_end_1600");
    final Block grid = TestHost.block("catenary_grid_a145");
    final Item wire = CatenaryItemInit.GeneralCatenry.get();
    final Item scissors = CatenaryItemInit.CatenaryScissors.get();
    /**
     * Anchors 8 blocks apart along x.
     */
    final BlockPos a = new BlockPos(0, 64, 0);
    final BlockPos b = new BlockPos(8, 64, 0);

    /**
     * Counts every CatenaryBaseEntity in a box wide enough for all positions used here; the query
     * by class also returns subclasses such as the small hanger.
     */
    List<CatenaryBaseEntity> wires() {
        return host.level.m_45976_(CatenaryBaseEntity.class, new AABB(-99, -99, -99, 99, 199, 99));
    }

    /**
     * Uses the client player on a client level and the server player otherwise, so the click runs
     * against the level that player belongs to.
     */
    InteractionResult click(Level level, Item item, BlockPos pos) {
        return host.use(level.f_46443_ ? host.localPlayer : host.player, TestHost.stack(item), pos);
    }

    /**
     * Clicks both anchors in order and returns the newest wire, relying on the entity query to
     * list it last.
     */
    CatenaryBaseEntity hang(BlockPos from, BlockPos to) {
        click(host.level, wire, from);
        click(host.level, wire, to);
        return wires().get(wires().size() - 1);
    }

    /**
     * Passes when the two points are within 1e-5 of each other, which leaves room for float
     * rounding in the port offsets.
     */
    static void near(Vec3 expected, Vec3 actual) {
        assertTrue(expected.m_82554_(actual) < 1e-5, expected + " vs " + actual);
    }

    @Test
    void twoAnchorsClickedWithTheWireItemGiveOneWireSavingBothEnds() {
        // Clicking the same anchor twice returns CONSUME but only keeps that end pending, so no
        // wire appears until b is clicked.
        host.place(end, a, Direction.SOUTH);
        host.place(grid, b, Direction.EAST);
        click(host.level, wire, a);
        assertEquals(InteractionResult.CONSUME, click(host.level, wire, a));
        assertEquals(0, wires().size());
        click(host.level, wire, b);
        List<CatenaryBaseEntity> all = wires();
        assertEquals(1, all.size());
        CatenaryBaseEntity w = all.get(0);
        CompoundTag saved = w.m_20240_(new CompoundTag());
        assertEquals("0,64,0", saved.m_128461_("blockA"));
        assertEquals("8,64,0", saved.m_128461_("blockB"));
        // Placed by a player facing south, a faces north, so its port sits 1.4 blocks south of the
        // block centre at z 1.9; b faces west, which puts its port at plus 1.63 on both x and z
        // from b's corner, matching the tables in the facing test.
        near(new Vec3(0.5, 64, 1.9), w.start);
        near(new Vec3(9.63, 64, 1.63), w.end);
        CatenaryBaseEntity loaded = EntityInit.CATENARY.get().m_20615_(host.level);
        loaded.m_20258_(saved);
        // Loading the saved tag into a new entity and saving again must give an identical tag, so
        // every saved field is also read back.
        assertEquals(saved, loaded.m_20240_(new CompoundTag()));

        EntityRenderer<CatenaryBaseEntity> renderer = (EntityRenderer<CatenaryBaseEntity>) EntityRenderers
                .createEntityRenderers(new EntityRendererProvider.Context()).get(EntityInit.CATENARY.get());
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        // Renders with zero yaw and partial tick into a recording buffer, then reads the line
        // vertices back.
        renderer.m_7392_(w, 0, 0, new PoseStack(), buffer, 0);
        var line = buffer.vertices(RenderType.m_110504_());
        // Drawn from the entity, which hangs midway: from port to port.
        near(w.start.m_82546_(w.m_20182_()), new Vec3(line.get(0).x, line.get(0).y, line.get(0).z));
        near(w.end.m_82546_(w.m_20182_()), new Vec3(line.get(1).x, line.get(1).y, line.get(1).z));
    }

    @Test
    void aWireLongerThanTheSearchIsRemovedFromItsFarAnchor() {
        // 45 blocks along x from a; the wire is removed both by scissors and by breaking this far
        // block.
        BlockPos far = new BlockPos(45, 64, 0);
        host.place(end, a, Direction.SOUTH);
        host.place(end, far, Direction.SOUTH);
        hang(a, far);
        click(host.level, scissors, far);
        assertEquals(0, wires().size());
        hang(a, far);
        ServerPlayerGameMode.destroyBlock(host.player, host.level, far);
        assertEquals(0, wires().size());
    }

    @Test
    void scissorsOnAnAnchorRemoveItsWireAndSaySo() {
        host.place(end, a, Direction.SOUTH);
        host.place(grid, b, Direction.EAST);
        hang(a, b);
        // Scissors on either end are enough; here they are used on b, the second anchor clicked.
        assertEquals(InteractionResult.CONSUME, click(host.level, scissors, b));
        assertEquals(0, wires().size());
        assertEquals("msg.kuayue.catenary_removed", host.player.messages.get(0).getString());
    }

    @Test
    void breakingOrExplodingAnAnchorRemovesOnlyTheWiresEndingThere() {
        // c and d form a second pair 8 blocks south; anchors at x 0 are ends and those at x 8 are
        // grids, all placed by a player facing north.
        BlockPos c = new BlockPos(0, 64, 8);
        BlockPos d = new BlockPos(8, 64, 8);
        for (BlockPos pos : new BlockPos[] {a, b, c, d}) {
            host.place(pos.m_123341_() == 0 ? end : grid, pos, Direction.NORTH);
        }
        CatenaryBaseEntity ab = hang(a, b);
        CatenaryBaseEntity cd = hang(c, d);
        // A hanger entity spawned by hand between d and c, at their midpoint, to check that small
        // wires are also removed with their anchor.
        SmallCatenaryBaseEntity hanger = EntityInit.SMALL_CATENARY.get().m_20615_(host.level);
        hanger.blockA = d;
        hanger.blockB = c;
        hanger.m_6034_(4, 64, 8);
        host.level.m_7967_(hanger);

        // Breaking a removes ab only; cd and the hanger, which do not end at a, stay, in the same
        // order.
        ServerPlayerGameMode.destroyBlock(host.player, host.level, a);
        assertEquals(List.of(cd, hanger), wires());
        BlockState state = host.level.m_8055_(c);
        // The explosion hook on c removes every wire ending there, and the block at c becomes air.
        state.m_60734_().onBlockExploded(state, host.level, c, new Explosion());
        assertEquals(0, wires().size());
        // ab, removed earlier, stays flagged as removed.
        assertTrue(ab.m_213877_() && host.level.m_8055_(c).m_60795_());
    }

    @Test
    void anyOtherItemOrAClientClickChangesNothing() {
        host.place(end, a, Direction.SOUTH);
        host.place(grid, b, Direction.EAST);
        // Leaves one end pending on the server at a.
        click(host.level, wire, a);
        // A block item used on b is consumed as an action but places nothing above b and makes no
        // wire.
        assertEquals(InteractionResult.CONSUME, click(host.level, grid.m_5456_(), b));
        // Client-side clicks return SUCCESS yet create no wire and send no message on either side.
        assertEquals(InteractionResult.SUCCESS, click(host.clientLevel, wire, b));
        assertEquals(InteractionResult.SUCCESS, click(host.clientLevel, scissors, a));
        assertTrue(host.level.m_8055_(b.m_7494_()).m_60795_());
        assertEquals(0, wires().size() + host.player.messages.size() + host.localPlayer.messages.size());
        // the pending click on a is still there
        click(host.level, wire, b);
        assertEquals(1, wires().size());
    }

    @Test
    void facingFollowsThePlacerAndSetsPortsAndOutline() {
        // The block faces opposite to the placer: a player facing east yields FACING west.
        assertEquals(Direction.WEST, host.level.m_8055_(host.place(end, a, Direction.EAST)).m_61143_(FACING));
        BlockState north = end.m_49966_().m_61124_(FACING, Direction.NORTH);
        // Rotating clockwise turns north to east, and mirroring front to back turns east to west.
        BlockState east = north.m_60717_(Rotation.CLOCKWISE_90);
        assertEquals(Direction.EAST, east.m_61143_(FACING));
        assertEquals(Direction.WEST, ((HorizontalBlockBase) end).m_6943_(east, Mirror.FRONT_BACK).m_61143_(FACING));

        BlockPos at = new BlockPos(10, 64, 20);
        // Expected ports for the block at (10,64,20), in the order NORTH, SOUTH, WEST, EAST that
        // Direction.values() gives from index 2: ends sit 1.4 blocks from the centre on the side
        // opposite the facing, and grids sit 1.13 blocks off the centre along both axes.
        double[][] ends = {{10.5, 21.9}, {10.5, 19.1}, {11.9, 20.5}, {9.1, 20.5}};
        double[][] grids = {{9.37, 21.63}, {11.63, 19.37}, {11.63, 21.63}, {9.37, 19.37}};
        Block outlined = TestHost.block("catenary_end_1255");
        for (int i = 0; i < 4; i++) {
            Direction f = Direction.values()[i + 2];
            near(new Vec3(ends[i][0], 64, ends[i][1]), ((CatenaryBlockInterface) end).getCatenaryPort(at,
                    end.m_49966_().m_61124_(FACING, f), Direction.UP));
            near(new Vec3(grids[i][0], 64, grids[i][1]), ((CatenaryBlockInterface) grid).getCatenaryPort(at,
                    grid.m_49966_().m_61124_(FACING, f), Direction.UP));
            AABB box = outlined.m_49966_().m_61124_(FACING, f).m_60808_(host.level, at).m_83215_();
            boolean z = f.m_122431_() != 0;
            // The 1255 end's outline is a slab 0.25 thick and two blocks high from y -1, lying
            // along z for north and south facings and along x for west and east.
            assertEquals(z ? new AABB(0.375, -1, 0, 0.625, 1, 1) : new AABB(0, -1, 0.375, 1, 1, 0.625), box);
        }
    }
}
