/*
 * A single-point catenary grid block that keeps NewCatenaryGridA's click, wrench and linking
 * behaviour but creates a GeneratorBlockEntity instead of a CatenaryBlockEntity.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import willow.train.kuayue.tile_entity.GeneratorBlockEntity;

public class CreativeGenerator extends NewCatenaryGridA {
    /**
     * Its only connection point, index 0, offset 0.625 upward with no horizontal offset.
     */
    public static final Vec3 CONNECTION_POS = new Vec3(0, 0.625,0);

    public CreativeGenerator(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public List<Vec3> getConnectionPoints() {
        return List.of(CONNECTION_POS);
    }

    @Override
    public int type() {
        // Type code 7, the same value InsulatorA returns.
        return 7;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // The linking code in NewCatenaryGridA still looks this entity up by position and checks
        // its interfaces.
        return new GeneratorBlockEntity(pPos,pState);
    }
}
