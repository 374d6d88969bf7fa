/*
 * A two-point grid block variant, type code 2, whose points lie on opposite sides in z at
 * different reaches along x.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class NewCatenaryGridC1 extends NewCatenaryGridA {
    
    public static final Vec3 CONNECTION_POS_1 = new Vec3(1.55, 0.125,-0.4);
    public static final Vec3 CONNECTION_POS_2 = new Vec3(2.25, 0.125,0.4);
    
    public NewCatenaryGridC1(BlockBehaviour.Properties pProperties) { super(pProperties); }
    
    @Override
    public int type() { return 2; }
    
    @Override
    public List<Vec3> getConnectionPoints() {
        // Index 0 is the nearer point at z -0.4 and index 1 the farther at z 0.4; closestPoint and
        // the stored c follow this order.
        return List.of(CONNECTION_POS_1, CONNECTION_POS_2);
    }
    
}
