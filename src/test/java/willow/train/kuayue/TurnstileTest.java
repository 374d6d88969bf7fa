/*
 * Tests the ticket gates: tickets and cards used at a gate mark the stack as inside, a wrench
 * toggles exit mode or, with sneak, cycles the hinge, and a used gate stays open for a set number
 * of ticks on server and client. Stack data lives in the cardInfo, ticketInfo and stationInfo
 * tags, and gate state is read back from block properties and collision shapes.
 */
package willow.train.kuayue;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.AllItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import willow.train.kuayue.blocks.turnst_block.TurnstileBlock;
import willow.train.kuayue.blocks.turnst_block.TurnstileCRBlock;
import willow.train.kuayue.init.SoundsInit;
import willow.train.kuayue.init.block_init.BlockInit;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.tile_entity.TurnstileBlockEntity;

class TurnstileTest {
    static final BlockPos POS = new BlockPos(0, 64, 0), POS2 = new BlockPos(3, 64, 0);

    /**
     * Builds a card item with the given balance in its cardInfo tag.
     */
    static ItemStack card(long money) {
        ItemStack card = new ItemStack(ResourceItemInit.Card.get());
        card.m_41698_("cardInfo").m_128356_("money", money);
        return card;
    }

    static boolean open(Level level) {
        return level.m_8055_(POS).m_61143_(TurnstileBlock.OPEN);
    }

    /** Whether the gate's collision shape stands in the middle of its passage (gate facing north). */
    static boolean blocks(Level level) {
        // A thin box across the middle of the block, running its full length along z.
        AABB passage = new AABB(0.45, 0.5, 0, 0.5, 0.6, 1);
        // Any collision box touching the passage counts as blocking.
        return level.m_8055_(POS).m_60812_(level, POS).m_83299_().stream().anyMatch(b -> b.m_82381_(passage));
    }

    @Test
    void ticketEntersOnce() {
        TestHost h = new TestHost();
        h.place(BlockInit.TURNS_A.get(), POS, Direction.SOUTH);
        ItemStack ticket = new ItemStack(ResourceItemInit.Ticket.get());
        // The first use marks the ticket used and entered and plays the beep.
        assertEquals(InteractionResult.SUCCESS, h.use(h.player, ticket, POS));
        assertTrue(ticket.m_41737_("ticketInfo").m_128471_("used"));
        assertTrue(ticket.m_41737_("stationInfo").m_128471_("enteredStation"));
        assertSame(SoundsInit.BEEP_TURNSTILE.get(), h.level.sounds.get(0).sound());
        // A used ticket is refused with PASS and no second sound.
        assertEquals(InteractionResult.PASS, h.use(h.player, ticket, POS));
        assertEquals(1, h.level.sounds.size());
    }

    @Test
    void cardPaysHundredAndIsRefusedBelow() {
        TestHost h = new TestHost();
        h.place(BlockInit.TURNS_A.get(), POS, Direction.SOUTH);
        ItemStack rich = card(250), poor = card(99);
        // A copy of the poor card's tag taken before use, to show that a refusal leaves it
        // unchanged.
        CompoundTag before = poor.m_41783_().m_6426_();
        assertEquals(InteractionResult.SUCCESS, h.use(h.player, rich, POS));
        // The fare is 100: 250 leaves 150, while 99 is refused.
        assertEquals(150L, rich.m_41737_("cardInfo").m_128454_("money"));
        assertTrue(rich.m_41737_("stationInfo").m_128471_("enteredStation"));
        assertEquals(InteractionResult.PASS, h.use(h.player, poor, POS));
        assertEquals(before, poor.m_41783_());
        assertEquals(1, h.level.sounds.size());
    }

    /** Entry at a plain gate, exit at a CR gate that the wrench set to exit mode. */
    @Test
    void wrenchSetsExitWhichLetsMarkedStacksOut() {
        TestHost h = new TestHost();
        h.place(BlockInit.TURNS_A.get(), POS, Direction.SOUTH);
        h.place(BlockInit.TURNS_B.get(), POS2, Direction.SOUTH);
        ItemStack wrench = new ItemStack(AllItems.WRENCH.get());
        // The first wrench use turns exit mode on and reports it with the .true key.
        assertEquals(InteractionResult.SUCCESS, h.use(h.player, wrench, POS2));
        assertEquals("msg.kuayue.set_exit.true", h.player.messages.get(0).getString());
        ItemStack ticket = new ItemStack(ResourceItemInit.Ticket.get()), unmarked = card(500);
        h.use(h.player, ticket, POS);
        // The ticket that entered at POS leaves at the exit gate, which clears enteredStation; a
        // second exit, or a card that never entered, is refused and keeps its money.
        assertEquals(InteractionResult.SUCCESS, h.use(h.player, ticket, POS2));
        assertFalse(ticket.m_41737_("stationInfo").m_128471_("enteredStation"));
        assertEquals(InteractionResult.PASS, h.use(h.player, ticket, POS2));
        assertEquals(InteractionResult.PASS, h.use(h.player, unmarked, POS2));
        assertEquals(500L, unmarked.m_41737_("cardInfo").m_128454_("money"));
        // Only the entry and the exit beeped.
        assertEquals(2, h.level.sounds.size());
        h.use(h.player, wrench, POS2);
        assertEquals("msg.kuayue.set_exit.false", h.player.messages.get(1).getString());
        // With exit mode off again, a card holding exactly 100 can enter.
        assertEquals(InteractionResult.SUCCESS, h.use(h.player, card(100), POS2));
    }

    /** Server and client tick; the client sees the gate as the server sets it. */
    static void run(TestHost h, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The server ticks first so that the client tick sees its update.
            h.tick(1);
            h.clientLevel.tick();
        }
    }

    @Test
    void gateOpensForSixtyTicks() {
        for (Block gate : new Block[]{BlockInit.TURNS_A.get(), BlockInit.TURNS_B.get()}) {
            TestHost h = new TestHost();
            h.place(gate, POS, Direction.SOUTH);
            assertTrue(blocks(h.level));
            h.use(h.player, card(100), POS);
            // Open after one tick and still open after 59, closed at 60, with the collision shape
            // back in place.
            run(h, 1);
            assertTrue(open(h.level) && open(h.clientLevel));
            assertFalse(blocks(h.level));
            run(h, 58);
            assertTrue(open(h.level) && open(h.clientLevel));
            run(h, 1);
            assertFalse(open(h.level) || open(h.clientLevel));
            assertTrue(blocks(h.level));
        }
    }

    @Test
    void exitAndTimerAreSavedWithTheWorld() {
        TestHost h = new TestHost();
        h.place(BlockInit.TURNS_A.get(), POS, Direction.SOUTH);
        h.use(h.player, card(100), POS);
        // 30 ticks into the open period the wrench sets exit mode, and then the tag is saved.
        h.tick(30);
        h.use(h.player, new ItemStack(AllItems.WRENCH.get()), POS);
        CompoundTag saved = h.level.m_7702_(POS).m_187482_();
        TestHost loaded = new TestHost();
        loaded.place(BlockInit.TURNS_A.get(), POS, Direction.SOUTH);
        TurnstileBlockEntity be = (TurnstileBlockEntity) loaded.level.m_7702_(POS);
        // Loading into a new gate restores both exit mode and the remaining 30 ticks: open after
        // 29, closed at 30.
        be.m_142466_(saved);
        loaded.tick(29);
        assertTrue(be.exit && open(loaded.level));
        loaded.tick(1);
        assertFalse(open(loaded.level));
    }

    @Test
    void sneakWrenchCyclesHingeKeepingFacing() {
        TestHost h = new TestHost();
        // Placed by a player facing west, the gate faces east.
        h.place(BlockInit.TURNS_B.get(), POS, Direction.WEST);
        h.player.setShiftKeyDown(true);
        // Each sneak-wrench use moves HINGE one step through 0, 1, 2 and back to 0 without
        // changing FACING or sending a message.
        for (int hinge : new int[]{1, 2, 0}) {
            h.use(h.player, new ItemStack(AllItems.WRENCH.get()), POS);
            BlockState state = h.level.m_8055_(POS);
            assertEquals(hinge, state.m_61143_(TurnstileCRBlock.HINGE));
            assertEquals(Direction.EAST, state.m_61143_(TurnstileCRBlock.FACING));
        }
        assertTrue(h.player.messages.isEmpty());
    }
}
