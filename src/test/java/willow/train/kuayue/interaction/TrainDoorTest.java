/*
 * Exercises the end-face door block and the CR200J front door through a shared TestHost: placing
 * blocks, using them with the player, and reading back block states, block entities and the sounds
 * and game events the host level logs. The contraption tests build a Contraption from the two
 * placed halves of the front door, wrap it in an entity and click it with items whose
 * "recent"/"number" tag picks an interaction by its position in
 * InteractionProcressor.INTERACTIONS. JUnit makes a new instance for each test, so every test
 * starts with its own host and empty event lists, which the index-based asserts rely on.
 */
package willow.train.kuayue.interaction;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.junit.jupiter.api.Test;

import willow.train.kuayue.TestHost;
import willow.train.kuayue.blocks.train_carriage.OBJRenderableEndFaceBlock;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.item.AutomaticControlCouplingItem;
import willow.train.kuayue.tile_entity.CR200jFrontBlockEntity;
import willow.train.kuayue.tile_entity.OBJRenderableEndFaceEntity;

class TrainDoorTest {
    final TestHost host = new TestHost();
    /**
     * World position of the placed block; in frontContraption this is the lower half of the CR200J
     * front.
     */
    final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * Local position one above the contraption origin, which receives the upper half read from the
     * world block above pos.
     */
    final BlockPos up = BlockPos.f_121853_.m_7494_();

    @Test
    void endFaceDoorTogglesWithSoundAndItsBlockEntity() {
        host.place(TestHost.block("end_face_door"), pos, Direction.NORTH);
        // Fetched once before the clicks, so the asserts below prove that this same block entity
        // follows the block's OPEN state.
        OBJRenderableEndFaceEntity be = (OBJRenderableEndFaceEntity) host.level.m_7702_(pos);
        // The first use opens the door, so a freshly placed door starts closed.
        host.use(host.player, ItemStack.f_41583_, pos);
        assertTrue(host.level.m_8055_(pos).m_61143_(OBJRenderableEndFaceBlock.OPEN));
        assertTrue(be.isOpen());
        // Index 0 must hold the open sound, so placing the door logs no sound or game event of its
        // own.
        assertEquals(SoundEvents.f_12056_, host.level.sounds.get(0).sound());
        assertEquals(GameEvent.f_157796_, host.level.gameEvents.get(0).event());
        // The second use closes the door and appends the close sound and event at index 1.
        host.use(host.player, ItemStack.f_41583_, pos);
        assertFalse(be.isOpen());
        assertEquals(SoundEvents.f_12055_, host.level.sounds.get(1).sound());
        assertEquals(GameEvent.f_157793_, host.level.gameEvents.get(1).event());
    }

    @Test
    void placementTakesFacingAndHalfFromTheSolidSide() {
        // place returns the position it used; with no solid block around it, a door facing west
        // takes Half.BOTTOM.
        BlockState placed = host.level.m_8055_(host.place(TestHost.block("end_face_door"), pos, Direction.WEST));
        assertEquals(Direction.WEST, placed.m_61143_(OBJRenderableEndFaceBlock.FACING));
        assertEquals(Half.BOTTOM, placed.m_61143_(OBJRenderableEndFaceBlock.HALF));
        // For pos (0,64,0), next is (0,64,2), and the solid block below goes to (0,64,1), on
        // next's north side and clear of the first door.
        BlockPos next = pos.m_121945_(Direction.SOUTH).m_121945_(Direction.SOUTH);
        // a plain solid block, as stone would be
        host.level.m_46597_(next.m_121945_(Direction.NORTH), new Block(BlockBehaviour.Properties.of()).m_49966_());
        // With that solid neighbour on its north side, the second door takes Half.TOP.
        assertEquals(Half.TOP, host.level.m_8055_(host.place(TestHost.block("end_face_door"), next, Direction.WEST))
                .m_61143_(OBJRenderableEndFaceBlock.HALF));
    }

    @Test
    void setOpenOnlyChangesAndShapesFollowOpenAndFacing() {
        OBJRenderableEndFaceBlock door = (OBJRenderableEndFaceBlock) TestHost.block("end_face_door");
        host.place(door, pos, Direction.NORTH);
        // The door was placed closed, so closing it again must log no game event: setOpen acts
        // only on a real change. A null player is accepted.
        door.setOpen(null, host.level, host.level.m_8055_(pos), pos, false);
        assertTrue(host.level.gameEvents.isEmpty());
        // A real change opens the state and logs the open event as the first entry.
        door.setOpen(null, host.level, host.level.m_8055_(pos), pos, true);
        assertTrue(door.isOpen(host.level.m_8055_(pos)));
        assertEquals(GameEvent.f_157796_, host.level.gameEvents.get(0).event());
        for (Direction facing : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST}) {
            BlockState closed = door.m_49966_().m_61124_(OBJRenderableEndFaceBlock.FACING, facing);
            // 0.5 plus half of the facing's x and z steps lands on the middle of the face the door
            // faces, e.g. (0.5, 0.5, 0) for NORTH and (1, 0.5, 0.5) for EAST.
            Vec3 wall = new Vec3(0.5 + facing.m_122429_() * 0.5, 0.5, 0.5 + facing.m_122431_() * 0.5);
            // Closed, the shape covers that face; opening the door or turning it to the opposite
            // facing must leave the face clear.
            assertTrue(blocks(door.m_5940_(closed, host.level, pos, null), wall));
            assertFalse(blocks(door.m_5940_(closed.m_61124_(OBJRenderableEndFaceBlock.OPEN, true), host.level, pos, null), wall));
            assertFalse(blocks(door.m_5940_(closed.m_61124_(OBJRenderableEndFaceBlock.FACING, facing.m_122424_()), host.level, pos, null), wall));
        }
    }

    /**
     * True when any box of the shape contains the point; the shape is checked box by box because
     * it can be made of several boxes.
     */
    static boolean blocks(VoxelShape shape, Vec3 point) {
        return shape.m_83299_().stream().anyMatch(box -> box.m_82390_(point));
    }

    /** A contraption assembled from a CR200J front door placed in the world, its lower half at local 0,0,0. */
    AbstractContraptionEntity frontContraption() {
        // Placing the front door fills both pos and the block above it, and the next lines read
        // both into the contraption.
        host.place(TestHost.block("cr200j_front"), pos, Direction.NORTH);
        Contraption contraption = new Contraption();
        // Each local position gets the world block's state and block entity, so the tests later
        // read these entities through presentBlockEntities.
        contraption.addBlock(BlockPos.f_121853_, host.level.m_8055_(pos), host.level.m_7702_(pos));
        contraption.addBlock(up, host.level.m_8055_(pos.m_7494_()), host.level.m_7702_(pos.m_7494_()));
        return new AbstractContraptionEntity(host.level, contraption);
    }

    /** The controller set to an interaction: its number counts the interactions as the controller's screen lists them. */
    static ItemStack controller(String group, String key) {
        ItemStack stack = new ItemStack(ResourceItemInit.AnimatableBlockController.get());
        int number = 0;
        // Numbers every key of every group in the map's iteration order; e.g. if door's three keys
        // come first, cr200j/fairing gets 3.
        for (String g : InteractionProcressor.INTERACTIONS.keySet()) {
            for (String k : InteractionProcressor.INTERACTIONS.get(g).interactions().keySet()) {
                // Only the matching pair writes the tag, so an unknown group or key leaves the
                // stack with no recent number; the counter still moves on for every key.
                if (g.equals(group) && k.equals(key)) stack.m_41698_("recent").m_128405_("number", number);
                number++;
            }
        }
        return stack;
    }

    boolean click(AbstractContraptionEntity entity, ItemStack held) {
        // The held item goes into the main hand because the interaction below is made with that
        // hand.
        host.player.m_21008_(InteractionHand.MAIN_HAND, held);
        // Clicks the local origin, where the lower half sits; the result says whether the
        // contraption handled the click.
        return entity.handlePlayerInteraction(host.player, BlockPos.f_121853_, Direction.NORTH, InteractionHand.MAIN_HAND);
    }

    @Test
    void controllerRunsTheChosenInteractionOnTheContraption() {
        AbstractContraptionEntity entity = frontContraption();
        Contraption c = entity.getContraption();
        // Block entities are read from the contraption rather than the world, since the
        // interaction works on what the contraption holds.
        CR200jFrontBlockEntity lower = (CR200jFrontBlockEntity) c.presentBlockEntities.get(BlockPos.f_121853_);
        CR200jFrontBlockEntity upper = (CR200jFrontBlockEntity) c.presentBlockEntities.get(up);
        // The fairing interaction opens only the fairing of the lower half; its wind shield stays
        // shut until its own click.
        click(entity, controller("cr200j", "fairing"));
        assertTrue(lower.isFairingOpen() && !lower.isWindShieldOpen());
        click(entity, controller("cr200j", "wind_shield"));
        assertTrue(lower.isWindShieldOpen());
        // The keys run in this order, so switch comes right after close, starts from a closed door
        // and must open it.
        for (String key : new String[]{"open", "close", "switch"}) {
            assertTrue(click(entity, controller("door", key)));
            boolean open = !key.equals("close");
            for (BlockPos local : new BlockPos[]{BlockPos.f_121853_, up}) {
                // Both halves' block states inside the contraption must follow, through the
                // DoorBlock property read here.
                assertEquals(open, c.getBlocks().get(local).f_74676_().m_61143_(DoorBlock.f_52727_));
            }
            assertEquals(open, lower.isOpen());
            assertEquals(open, upper.isOpen());
        }
        // The upper half's fairing is still closed, so the fairing interaction acts on the lower
        // half alone.
        assertFalse(upper.isFairingOpen());
    }

    @Test
    void couplingRecordsTheBlockAndOtherItemsChangeNothing() {
        AbstractContraptionEntity entity = frontContraption();
        Contraption c = entity.getContraption();
        BlockState before = c.getBlocks().get(BlockPos.f_121853_).f_74676_();
        ItemStack coupling = new ItemStack(ResourceItemInit.AutomaticControlCoupling.get());
        ItemStack outOfRange = new ItemStack(ResourceItemInit.AnimatableBlockController.get());
        // A number far past the registered interactions, so this controller selects none of them.
        outOfRange.m_41698_("recent").m_128405_("number", 99);
        for (ItemStack held : new ItemStack[]{coupling, new ItemStack(ResourceItemInit.Ticket.get()), outOfRange}) {
            // None of the three is handled: the coupling only records, the ticket has no action
            // here and the out-of-range controller has no interaction.
            assertFalse(click(entity, held));
        }
        // assertSame proves the block state was not even replaced by an equal one.
        assertSame(before, c.getBlocks().get(BlockPos.f_121853_).f_74676_());
        assertFalse(((CR200jFrontBlockEntity) c.presentBlockEntities.get(BlockPos.f_121853_)).isOpen());
        // The coupling item records the clicked local position and, under coupling/basic, the
        // contraption entity's m_20148_ value.
        assertEquals(BlockPos.f_121853_, AutomaticControlCouplingItem.getDisplayDatas(coupling).get(0).pos);
        assertEquals(entity.m_20148_(), coupling.m_41737_("coupling").m_128469_("basic").m_128342_("contraption"));
    }

    @Test
    void movingContraptionSyncsTheDoorBlockEntity() {
        host.place(TestHost.block("end_face_door"), pos, Direction.NORTH);
        OBJRenderableEndFaceEntity be = (OBJRenderableEndFaceEntity) host.level.m_7702_(pos);
        Contraption contraption = new Contraption();
        // The contraption holds the state with OPEN true while the block entity still reports
        // closed.
        contraption.addBlock(BlockPos.f_121853_, host.level.m_8055_(pos).m_61124_(OBJRenderableEndFaceBlock.OPEN, true), be);
        // The entity is added to the level so that the tick below runs it.
        host.level.m_7967_(new AbstractContraptionEntity(host.level, contraption));
        // A single tick must be enough to push the contraption's OPEN state into the block entity.
        host.tick(1);
        assertTrue(be.isOpen());
    }

    @Test
    void registryLookupsAndFullTag() {
        // An unknown group gives null rather than throwing.
        assertEquals("door", InteractionProcressor.getGroup("door").name());
        assertNull(InteractionProcressor.getGroup("tram"));
        assertEquals("wind_shield", InteractionProcressor.getInteraction("cr200j", "wind_shield").key());
        // A key of another group is not found in cr200j, and an unknown group gives null as well.
        assertNull(InteractionProcressor.getInteraction("cr200j", "open"));
        assertNull(InteractionProcressor.getInteraction("tram", "open"));
        CompoundTag tag = new CompoundTag();
        // toFullTag writes into the tag it is given and returns that same tag.
        assertSame(tag, InteractionProcressor.toFullTag(tag));
        // Each group name maps to its keys joined by ", "; comparing as sets leaves the key order
        // unchecked.
        assertEquals(Set.of("open", "close", "switch"), Set.of(tag.m_128461_("door").split(", ")));
        assertEquals(Set.of("fairing", "wind_shield"), Set.of(tag.m_128461_("cr200j").split(", ")));
    }
}
