/*
 * Presents a fixed source to the catenary graph. The voltage and capacity are constants, and
 * getGraphNode turns this block into a GENERATOR node that carries the links it inherits as
 * connections.
 */
package willow.train.kuayue.tile_entity;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.logic.NodeType;
import willow.train.kuayue.init.BlockEntitiesInit;

/**
 * Block entity of the creative generator: a catenary block that feeds its network.
 */
public class GeneratorBlockEntity extends CatenaryBlockEntity {
    /**
     * These values are the same for every generator, and the getters return them whatever the
     * block's state.
     */
    public static final float VOLTAGE = 25000f;
    public static final float CAPACITY = 100000f;

    public GeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntitiesInit.GENERATOR_BLOCK_ENTITY.get(), pos, state);
    }

    public float getVoltage() {
        return VOLTAGE;
    }

    public float getCapacity() {
        return CAPACITY;
    }

    @Override
    public GraphNode getGraphNode(ChargedGraph graph) {
        // Because connections is copied into a new HashSet, links added or removed afterwards do
        // not reach a node that was already built.
        return new GraphNode(graph, m_58899_(), NodeType.GENERATOR, new HashSet<>(connections));
    }
}
