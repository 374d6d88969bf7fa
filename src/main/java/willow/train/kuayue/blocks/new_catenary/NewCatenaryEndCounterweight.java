/*
 * A single-point end counterweight grid block, type code 6, limited to one connection.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

public class NewCatenaryEndCounterweight extends NewCatenaryGridA {
    
    /**
     * Reaches 2.4 along x, further than the base block's 2.25.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(2.4, 0.125, 0);
    
    public NewCatenaryEndCounterweight(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
    
    @Override
    public int maxConnectionSize() {
        // Lowers the base limit of 8 to a single connection.
        return 1;
    }
    
    @Override
    public int type() {
        return 6;
    }
    
    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS);
    }
}
