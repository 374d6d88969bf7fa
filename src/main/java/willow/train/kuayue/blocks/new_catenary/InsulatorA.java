/*
 * A two-point insulator grid block that refuses CATENARY connections and otherwise inherits
 * NewCatenaryGridA's behaviour, including nearest-point selection from the player's eye position.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

public class InsulatorA extends NewCatenaryGridA {
    public static final Vec3 CONNECTION_POS_ON_WALL = new Vec3(0.55, 1.2, 0);
    /**
     * Index 1 in getConnectionPoints; the wall point comes first as index 0.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(0, 1, 0);

    public InsulatorA(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS_ON_WALL,CONNECTION_POS);
    }

    @Override
    public int type() {
        return 7;
    }

    @Override
    public boolean canConnect(CatenaryConnectionTypes types){
        // Every connection type except CATENARY is accepted.
        return types != CatenaryConnectionTypes.CATENARY;
    }
}
