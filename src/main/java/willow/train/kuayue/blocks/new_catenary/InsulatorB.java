/*
 * A two-point insulator grid block with type code 8 and its lower point hanging below the block
 * origin.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class InsulatorB extends NewCatenaryGridA {
    public static final Vec3 CONNECTION_POS_ON_WALL = new Vec3(0.55, 0.25, 0);
    /**
     * Index 1, 0.4 below the origin; the wall point is index 0.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(0, -0.4, 0);

    public InsulatorB(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS_ON_WALL,CONNECTION_POS);
    }

    @Override
    public int type() {
        // Type code 8.
        return 8;
    }
}
