/*
 * A single-point grid block, type code 4, whose point reaches 2.25 along x but is raised to 0.425
 * instead of the base 0.125.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class NewCatenaryGridD1 extends NewCatenaryGridA {
    
    public static final Vec3 CONNECTION_POS = new Vec3(2.25, 0.425, 0);
    
    public NewCatenaryGridD1(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS);
    }
    
    @Override
    public int type() {
        return 4;
    }
}
