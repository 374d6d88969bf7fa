/*
 * Defines both directions of the exchange between a block and the power network: getGraphNode
 * hands the block out as a node, and setChargeStatus brings the network's results back in;
 * getGraphId returns a graph id.
 */
package willow.train.kuayue.catenary.util;

import java.util.UUID;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;

/**
 * A block entity of the power network: it hands its node to the network and takes back the
 * network's state.
 */
public interface IChargeable {
    /**
     * This block as a node of the given graph (null while the graph is not known yet).
     */
    GraphNode getGraphNode(ChargedGraph graph);

    UUID getGraphId();

    /**
     * The state of the network at this block: its graph (null when none), voltage and overload.
     */
    void setChargeStatus(UUID graphId, float voltage, boolean overload);
}
