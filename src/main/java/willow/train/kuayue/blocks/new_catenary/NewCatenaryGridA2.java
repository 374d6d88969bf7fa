/*
 * A single-point grid block variant with type code 1, whose point sits at 1.55 along x instead of
 * the base 2.25.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class NewCatenaryGridA2 extends NewCatenaryGridA {
    /**
     * Index 0, 0.125 up, with no side offset.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(1.55, 0.125, 0);
    
    public NewCatenaryGridA2(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public int type() {
        return 1;
    }
    
    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS);
    }
}
