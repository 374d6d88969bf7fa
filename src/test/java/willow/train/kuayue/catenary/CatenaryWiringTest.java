/*
 * Tests wiring catenary blocks together by playing item uses through a TestHost that has a server
 * level, a client level and a player whose chat messages are recorded. Each click's first message
 * is cut down to its key and compared, so most checks read as a chain of clicks and the keys they
 * produce. The wire stack's own tag carries the first click of a pair from one use to the next.
 * That is why tests reuse a stack, or take a new one to start a fresh pair. State moves to the
 * client level only when host.tick runs.
 */
package willow.train.kuayue.catenary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import willow.train.kuayue.TestHost;
import willow.train.kuayue.client.screens.CatenaryGridScreen;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.tile_entity.CatenaryBlockEntity;

public class CatenaryWiringTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test starts from its
     * own empty host.
     */
    private final TestHost host = new TestHost();
    /**
     * Shared by the clicks of one test: its tag remembers the pending first position, so
     * consecutive clicks with it pair up.
     */
    private final ItemStack wire = new ItemStack(CatenaryItemInit.GeneralCatenry.get());

    /**
     * Every block sits at z 0 facing north, so x and y alone set the span and the height
     * difference of a wire.
     */
    private BlockPos place(String block, int x, int y) {
        return host.place(TestHost.block(block), new BlockPos(x, y, 0), Direction.NORTH);
    }

    /**
     * The cast has no check, so this is only used on positions where a catenary block was placed.
     */
    private static CatenaryBlockEntity be(Level level, BlockPos pos) {
        return (CatenaryBlockEntity) level.m_7702_(pos);
    }

    /** The message key the click shows, or null. */
    private String click(ItemStack item, BlockPos pos) {
        // Cleared first so index 0 is this click's message and not one left over from an earlier
        // click.
        host.player.messages.clear();
        host.use(host.player, item, pos);
        // Drops the first 11 characters of the first message, leaving the bare key such as
        // "catenary_set_pos"; a click that sends nothing gives null.
        return host.player.messages.isEmpty() ? null : host.player.messages.get(0).getString().substring(11);
    }

    @Test
    public void twoClicksJoinBothBlocksThroughSaveLoadAndOnTheClient() {
        // Two different grid types six blocks apart, so the join is checked across types as well
        // as within one.
        BlockPos a = place("catenary_grid_a", 0, 0), b = place("catenary_grid_a2", 6, 0);
        assertEquals("catenary_set_pos", click(wire, a));
        assertEquals("catenary_connection_success", click(wire, b));
        // Both ends record the link, not just the block clicked second.
        assertTrue(be(host.level, a).alreadyHasConnect(b) && be(host.level, b).alreadyHasConnect(a));

        // A fresh entity loaded from b's saved tag must still know its partner, which shows
        // connections survive a save and load.
        CatenaryBlockEntity loaded = new CatenaryBlockEntity(b, host.level.m_8055_(b));
        loaded.m_142466_(be(host.level, b).m_187482_());
        assertTrue(loaded.alreadyHasConnect(a));
        // Clicking b starts a new pair, so the click on a is refused as a repeat of the existing
        // b–a wire.
        click(wire, b);
        assertEquals("catenary_connection_repeat", click(wire, a));

        // One tick is what carries the new connection to the client level.
        host.tick(1);
        CatenaryBlockEntity client = be(host.clientLevel, b);
        assertTrue(client.alreadyHasConnect(a));
        // A use with an empty stack on the client side reports SUCCESS, and after it the client's
        // connection reads as connected.
        assertEquals(InteractionResult.SUCCESS, host.use(host.localPlayer, ItemStack.f_41583_, b));
        assertTrue(client.getConnections().iterator().next().isConnected());
    }

    @Test
    public void refusalsKeepOrDropTheFirstClick() {
        BlockPos a = place("catenary_grid_a", 0, 0), b = place("catenary_grid_a", 5, 0);
        BlockPos insulator = place("insulator_a", 0, 3), c1 = place("catenary_grid_c1", 10, 0);
        // The insulator is refused before any position is stored.
        assertEquals("incompatible_types", click(wire, insulator));
        // On c1 the click picks the closest attachment point and stores its index as "c" in
        // pos_cache.
        assertEquals("catenary_set_closest_pos", click(wire, c1));
        int point = wire.m_41783_().m_128469_("pos_cache").m_128451_("c");
        // A second click on the same block moves to the other point, so "c" flips between 0 and 1,
        // for example 0 to 1.
        assertEquals("catenary_set_pos_next_point", click(wire, c1));
        assertEquals(1 - point, wire.m_41783_().m_128469_("pos_cache").m_128451_("c"));
        assertEquals("incompatible_types", click(wire, insulator));
        assertEquals("catenary_set_pos", click(wire, b));
        assertEquals("catenary_connection_same_block", click(wire, b));
        // x 5 to x 40 is 35 blocks, which is refused as too far.
        assertEquals("catenary_connection_too_far_away", click(wire, place("catenary_grid_a", 40, 0)));
        // From b at (5,0) to (3,6) the rise is 6 over a run of 2, which the general wire refuses
        // as too steep.
        BlockPos steep = place("catenary_grid_a", 3, 6);
        assertEquals("catenary_excessive_slope", click(wire, steep));
        // A fresh straight-wire stack joins the same pair that the general wire refused for slope.
        ItemStack straight = new ItemStack(CatenaryItemInit.StraightCatenary.get());
        click(straight, b);
        assertEquals("catenary_connection_success", click(straight, steep));

        // A new general stack, so no pending first position is carried over from wire.
        ItemStack other = new ItemStack(CatenaryItemInit.GeneralCatenry.get());
        BlockPos weight = place("catenary_end_counterweight", 8, 6);
        click(other, weight);
        click(other, steep);
        // The counterweight already holds its one wire to steep, so a click on it is refused
        // whether it comes first or second.
        assertEquals("catenary_connection_full", click(other, weight));
        click(other, b);
        assertEquals("catenary_connection_full", click(other, weight));
        host.level.m_46747_(steep);
        assertEquals("catenary_connection_failed", click(other, steep));
        host.level.m_7471_(b, false);
        // first_pos_lost shows that b was still the stored first click through the refusals at
        // weight and steep, and that b is now gone.
        assertEquals("catenary_first_pos_lost", click(other, a));

        click(other, a);
        // With shift held, a join to c1 reports the second success key instead of the plain one.
        host.player.setShiftKeyDown(true);
        assertEquals("catenary_connection_success_2", click(other, c1));
    }

    @Test
    public void scissorsCutEveryWireAtBothEnds() {
        // Three grids in a row, with b wired to both a and c, so cutting b has to clear wires at
        // both of its ends.
        BlockPos a = place("catenary_grid_a", 0, 0), b = place("catenary_grid_a", 5, 0), c = place("catenary_grid_a", 10, 0);
        click(wire, a);
        click(wire, b);
        click(wire, c);
        click(wire, b);
        ItemStack scissors = new ItemStack(CatenaryItemInit.CatenaryScissors.get());
        assertEquals("catenary_disconnection_success", click(scissors, b));
        // The cut empties b and also empties the far ends a and c.
        assertTrue(be(host.level, a).empty() && be(host.level, b).empty() && be(host.level, c).empty());
        // A second cut on the now-empty block is refused.
        assertEquals("catenary_connection_empty", click(scissors, b));

        click(wire, a);
        click(wire, b);
        // Removing one end also clears the wire record on the block that stays.
        host.level.m_7471_(b, false);
        assertTrue(be(host.level, a).empty());
    }

    @Test
    public void wrenchScreenShowsTheBlockAndSendsItsOffsets() {
        BlockPos a = place("catenary_grid_d1", 2, 64);
        host.use(host.player, new ItemStack(AllItems.WRENCH.get()), a);
        // The wrench use opens the grid screen as the host's current client screen.
        CatenaryGridScreen screen = assertInstanceOf(CatenaryGridScreen.class, Minecraft.m_91087_().f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // The block's position and type appear as raw translation keys with their arguments
        // appended.
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("gui.kuayue.catenary_grid.pos2, 64, 0")));
        assertTrue(graphics.texts.stream().anyMatch(t -> t.text().equals("gui.kuayue.catenary_grid.type4")));

        screen.yBox.m_94144_("0.25");
        // "oops" cannot be read as a number, so z_offset stays 0 while the valid y value still
        // goes through.
        screen.zBox.m_94144_("oops");
        // Key 256 is the press that sends the edited offsets to the server block.
        screen.m_7933_(256, 0, 0);
        CatenaryBlockEntity server = be(host.level, a);
        assertEquals(0.25F, server.y_offset);
        assertEquals(0F, server.z_offset);
        // The offset is written into the block's saved tag as well as the field.
        assertEquals(0.25F, server.m_187482_().m_128457_("y_offset"));
        host.tick(1);
        // The next tick copies the server's offset to the client block.
        assertEquals(0.25F, be(host.clientLevel, a).y_offset);
    }

    @Test
    public void counterweightHeightAndInsulatorWall() {
        BlockPos weight = place("catenary_end_counterweight", 0, 10);
        // A lone counterweight has no "height" entry until a grid block lies below it.
        assertFalse(be(host.level, weight).getAdditionalDataSlot().m_128441_("height"));
        place("catenary_grid_a", 0, 3);
        // The grid at y 3 under the counterweight at y 10 gives a height of 10 − 3 = 7.
        assertEquals(7, be(host.level, weight).getAdditionalDataSlot().m_128451_("height"));

        assertTrue(be(host.level, place("insulator_b", 4, 0)).isOnWall());
        host.player.m_146926_(90);
        // After the player's m_146926_(90) call, the insulator placed next is not on a wall.
        assertFalse(be(host.level, place("insulator_b", 8, 0)).isOnWall());
    }
}
