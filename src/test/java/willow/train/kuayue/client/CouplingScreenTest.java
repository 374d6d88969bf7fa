/*
 * Drives the coupling and controller editors as a player would, by opening them with an item use
 * and then sending clicks, scrolls and keys to the host's current screen. Each check renders the
 * screen into a recording GuiGraphics, or reads the Tesselator's draw list, and compares the text
 * or vertices produced. Edits come back to the test through the item in the server player's
 * inventory slot 0, which is where the screens save. The last test takes a controller set up this
 * way onto a train contraption and checks that it runs the chosen interaction.
 */
package willow.train.kuayue.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import willow.train.kuayue.TestHost;
import willow.train.kuayue.client.screens.controls.AnimatableBlockControllerScreen;
import willow.train.kuayue.client.screens.controls.AutomaticControlCouplingScreen;
import willow.train.kuayue.client.screens.controls.widget.ABCTagBox;
import willow.train.kuayue.client.screens.controls.widget.ACCTagBox;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.interaction.InteractionProcressor;
import willow.train.kuayue.item.AnimatableBlockControllerItem;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;

/**
 * Drives the coupling editor through the host's current screen, as mouse and keyboard reach it.
 */
class CouplingScreenTest {
    /**
     * Builds a coupling whose rows are named b0, b1 and so on, placed at x equal to the row's
     * index.
     */
    static ItemStack coupling(int rows) {
        ItemStack stack = new ItemStack(ResourceItemInit.AutomaticControlCoupling.get());
        for (int i = 0; i < rows; i++) {
            AutomaticControlCouplingItem.addBlock(stack, new AutomaticControlCouplingItem.CouplingDisplayData("b" + i, new BlockPos(i, 0, 0)));
        }
        return stack;
    }

    // The player uses the coupling in the air; both sides hold it in the selected slot.
    static void open(TestHost host, ItemStack stack) {
        // The client player gets the result of m_41777_ and the server player gets the stack
        // itself; saves are read back from the server player's slot 0.
        host.localPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
        host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        ServerPlayerGameMode.useItem(host.player, host.level, InteractionHand.MAIN_HAND);
    }

    static Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    /**
     * Renders the current screen once at the given mouse position and returns its strings in draw
     * order, which the subList checks rely on.
     */
    static List<String> texts(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics();
        screen().m_88315_(g, mouseX, mouseY, 0);
        return g.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    /**
     * A press and a release at the same point, since some widgets act only on the release.
     */
    static void click(double x, double y) {
        screen().m_6375_(x, y, 0);
        screen().m_6348_(x, y, 0);
    }

    /**
     * Clicks the name box of the row at rowY, sends key 269 and then key 259 twice, and then types
     * the new text.
     */
    static void retype(int rowY, String text) {
        click(365, rowY);
        screen().m_7933_(269, 0, 0);
        for (int i = 0; i < 2; i++) screen().m_7933_(259, 0, 0);
        // The host sends the key, then the character.
        text.chars().forEach(c -> {
            screen().m_7933_(Character.toUpperCase(c), 0, 0);
            screen().m_5534_((char) c, 0);
        });
    }

    @Test
    void editorRenamesRemovesAndSavesToServerSlot() {
        TestHost host = new TestHost();
        open(host, coupling(3));
        assertInstanceOf(AutomaticControlCouplingScreen.class, screen());
        // The first row shows its index and name, "0" then "b0".
        assertTrue(texts(0, 0).containsAll(List.of("0", "b0", "1", "b1")));
        // Panel at 299,159: rows at y 201 and 241, a row's removal button at x 499, go at 507,291.
        // A name of 40 characters, past the edit box's default cap of 32.
        String head = "head".repeat(10);
        retype(215, head);
        // A removal click on the second row takes out b1, so b2 moves up into index 1.
        click(505, 250);
        // The name box shows as much of the name as fits its width.
        assertEquals(List.of("0", head.substring(0, 20), "1", "b2"), texts(0, 0).subList(1, 5));
        // The name of only spaces given to b2 is not saved; b2 keeps its name in the saved list.
        retype(255, "  ");
        // The panel's picture fills 256x162 from its corner; go shows its pressed picture while held.
        List<Tesselator.Draw> draws = Tesselator.m_85913_().draws;
        draws.clear();
        // Only a press, so go is held down while the next render records its draws.
        screen().m_6375_(510, 295, 0);
        texts(0, 0);
        BufferBuilder.Vertex corner = draws.get(0).vertices().get(0), go = draws.get(draws.size() - 1).vertices().get(3);
        assertEquals(TestHost.id("textures/gui/controller/controller.png"), draws.get(0).texture());
        // The first vertex is at y 321, which is the panel top 159 plus the picture's height 162.
        assertEquals(List.of(299F, 321F), List.of(corner.x, corner.y));
        assertEquals(List.of(507F, 291F, 81 / 256F), List.of(go.x, go.y, go.v));
        // The release on go saves and closes the editor.
        screen().m_6348_(510, 295, 0);
        assertNull(screen());
        List<String> saved = AutomaticControlCouplingItem.getDisplayDatas(host.player.m_150109_().m_8020_(0))
                .stream().map(d -> d.name).toList();
        assertEquals(List.of(head, "b2"), saved);
        // Opened again and saved untouched, the long name stays whole.
        open(host, host.player.m_150109_().m_8020_(0));
        click(510, 295);
        assertEquals(head, AutomaticControlCouplingItem.getDisplayDatas(host.player.m_150109_().m_8020_(0)).get(0).name);

        // A row zoomed again after it is built still loses focus to a click on the row below.
        ACCTagBox row = new ACCTagBox(new AutomaticControlCouplingItem.CouplingDisplayData("r", BlockPos.f_121853_), 2F, 0);
        row.setZoom(2F);
        row.m_264152_(10, 42);
        row.m_6375_(70, 55, 0);
        assertTrue(row.isEditing());
        // y 95 falls on the row below the name box, and a click there ends editing.
        row.m_6375_(70, 95, 0);
        assertFalse(row.isEditing());
    }

    @Test
    void emptyCouplingAndScrolling() {
        TestHost host = new TestHost();
        // The editor edits the selected slot: a coupling in the off hand opens none.
        host.player.m_21008_(InteractionHand.OFF_HAND, coupling(1));
        ServerPlayerGameMode.useItem(host.player, host.level, InteractionHand.OFF_HAND);
        assertNull(screen());
        open(host, coupling(0));
        assertTrue(texts(0, 0).contains("container.kuayue.acc.empty"));
        open(host, coupling(3));
        assertFalse(texts(0, 0).contains("b2"));
        // A scroll of −1 moves the list down by one row, so b2 comes into view.
        screen().m_6050_(0, 0, -1);
        assertEquals(List.of("1", "b1", "2", "b2"), texts(0, 0).subList(1, 5));
        screen().m_6050_(0, 0, 1);
        assertFalse(texts(0, 0).contains("b2"));
        // Dragging the bar (537,193, 12x86) from its top to its foot.
        screen().m_6375_(540, 195, 0);
        assertFalse(texts(540, 195).contains("b2"));
        texts(540, 275);
        screen().m_6348_(540, 275, 0);
        assertTrue(texts(0, 0).contains("b2"));
    }

    @Test
    void abcTagBoxListsInteractionsAndReturnsTheChosenNumber() {
        new TestHost();
        ItemStack coupling = coupling(1);
        CompoundTag tag = new CompoundTag();
        // The box reads the coupling from the "coupling" entry and its starting number from
        // recent.number, here 3.
        tag.m_128365_("coupling", coupling.m_41739_(new CompoundTag()));
        tag.m_128365_("recent", new CompoundTag());
        tag.m_128469_("recent").m_128405_("number", 3);
        // The box is built with no screen and no parent; the callback ignores its argument.
        ABCTagBox row = new ABCTagBox(tag, null, null, b -> {}, 2F);
        row.m_264152_(0, 0);
        assertEquals(3, row.getNumber());
        assertEquals(coupling.m_41783_(), row.getSlot().m_41783_());
        // The list box sits at 50,22 (94x16); scroll to its top, then down through every entry,
        // each shown under its group's title and naming what a controller with that number runs.
        for (int i = 0; i < 9; i++) row.m_6050_(60, 25, 1);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(i, row.getNumber());
            GuiGraphics g = new GuiGraphics();
            row.m_88315_(g, 0, 0, 0);
            List<String> t = g.texts.stream().map(GuiGraphics.Text::text).toList();
            shown.addAll(t);
            ItemStack controller = new ItemStack(ResourceItemInit.AnimatableBlockController.get());
            controller.m_41698_("recent").m_128405_("number", row.getNumber());
            String[] chosen = AnimatableBlockControllerItem.getControllingGroupAndKey(controller);
            // Each entry shows its group's title first and its interaction name second, the same
            // pair the controller item resolves for that number.
            assertEquals(InteractionProcressor.getGroup(chosen[0]).descriptionId().getString(), t.get(0));
            assertEquals(InteractionProcressor.getInteraction(chosen[0], chosen[1]).descriptionKey().getString(), t.get(1));
            row.m_6050_(60, 25, -1);
        }
        // Five entries are numbered 0 to 4; the last scroll down leaves the box at 4.
        assertEquals(4, row.getNumber());
        // A scroll at 0,0 is outside the list box, so the box does not take it.
        assertFalse(row.m_6050_(0, 0, 1));
        String p = "tooltip.kuayue.abc.";
        assertTrue(shown.containsAll(List.of(p + "cr200j.group", p + "cr200j.fairing", p + "cr200j.wind_shield",
                p + "door.group", p + "door.open", p + "door.close", p + "door.switch")));
    }

    @Test
    void controllerScreenChoosesTheInteractionAndTheCouplingTheTrainThenRuns() {
        TestHost host = new TestHost();
        // A controller with no tag opens at number 0 (door:close) with an empty slot.
        open(host, new ItemStack(ResourceItemInit.AnimatableBlockController.get()));
        assertInstanceOf(AnimatableBlockControllerScreen.class, screen());
        assertTrue(texts(0, 0).contains("tooltip.kuayue.abc.door.close"));
        // Key 256 closes the screen and saves the controller with its number.
        screen().m_7933_(256, 0, 0);
        ItemStack controller = host.player.m_150109_().m_8020_(0);
        assertEquals(0, controller.m_41737_("recent").m_128451_("number"));
        assertTrue(AnimatableBlockControllerItem.generateCoupling(controller.m_41784_()).m_41619_());

        // Box at 317,212: the list at 367,234, the slot at 483,226. Down two entries, then the slot.
        ItemStack coupling = coupling(1);
        // The coupling is put in the client inventory's slot 3 for the screen's slot to pick up.
        host.localPlayer.m_150109_().m_6836_(3, coupling);
        open(host, controller);
        screen().m_6050_(400, 240, -1);
        screen().m_6050_(400, 240, -1);
        assertTrue(texts(0, 0).contains("tooltip.kuayue.abc.door.switch"));
        click(490, 235);
        screen().m_7933_(256, 0, 0);
        assertNull(screen());
        controller = host.player.m_150109_().m_8020_(0);
        // Two scrolls down from 0 leave number 2, the door switch entry.
        assertEquals(2, controller.m_41737_("recent").m_128451_("number"));
        // The click on the slot stored the coupling inside the controller's tag, which
        // generateCoupling reads back.
        assertEquals(coupling.m_41783_(), AnimatableBlockControllerItem.generateCoupling(controller.m_41783_()).m_41783_());

        // Used on a CR200J front door of a train, it switches the closed door open.
        BlockPos pos = new BlockPos(0, 64, 0);
        host.place(TestHost.block("cr200j_front"), pos, Direction.NORTH);
        // A contraption holding just the front block at its local origin, wrapped as a train
        // entity.
        Contraption contraption = new Contraption();
        contraption.addBlock(BlockPos.f_121853_, host.level.m_8055_(pos), host.level.m_7702_(pos));
        AbstractContraptionEntity train = new AbstractContraptionEntity(host.level, contraption);
        host.player.m_21008_(InteractionHand.MAIN_HAND, controller);
        // The interaction goes through the contraption's copy of the block entity, which is the
        // one checked for the open door.
        train.handlePlayerInteraction(host.player, BlockPos.f_121853_, Direction.NORTH, InteractionHand.MAIN_HAND);
        assertTrue(((CR200jFrontBlockEntity) contraption.presentBlockEntities.get(BlockPos.f_121853_)).isOpen());
    }
}
