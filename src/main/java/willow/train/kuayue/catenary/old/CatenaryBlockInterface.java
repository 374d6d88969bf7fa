/*
 * Lets callers treat every wire anchor block of the older system through one type.
 */
package willow.train.kuayue.catenary.old;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * An anchor of the older wire system: it gives the port a wire is hung on and removes the wires
 * that end at it.
 */
public interface CatenaryBlockInterface {
    Vec3[] getCatenaryPorts();

    void discardCatenary(Level level, BlockPos pos, double areaWidth);

    Vec3 getCatenaryPort(BlockPos pos, BlockState state, Direction direction);
}
