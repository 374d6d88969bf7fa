/*
 * Mirror of NewCatenaryGridC1 in z, type code 3, with two connection points at reaches 1.55 and
 * 2.25.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class NewCatenaryGridC2 extends NewCatenaryGridA {
    
    public static final Vec3 CONNECTION_POS_1 = new Vec3(1.55, 0.125, 0.4);
    public static final Vec3 CONNECTION_POS_2 = new Vec3(2.25, 0.125, -0.4);
    
    public NewCatenaryGridC2(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public int type() {
        return 3;
    }
    
    @Override
    public List<Vec3> getConnectionPoints() {
        // Listed in reverse field order: index 0 is the farther point at z -0.4 and index 1 the
        // nearer at z 0.4, so index 0 is on the negative z side here as in C1.
        return List.of(CONNECTION_POS_2, CONNECTION_POS_1);
    }
    
    
}
