/*
 * Holds one charged stretch of track: the two graph nodes at its ends and the set of track node
 * pairs linked between them. Both constructors store their inputs directly, so the object does no
 * checking of its own.
 */
package willow.train.kuayue.catenary.logic;

import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.foundation.utility.Couple;

import java.util.Set;

public class ChargedTrackBoundary {
    private Set<Couple<TrackNode>> trackNodes;
    private GraphNode node1;
    private GraphNode node2;

    /**
     * Set.of makes an unmodifiable set and throws when the array holds a null or a duplicate pair.
     * The Set constructor instead keeps the caller's set by reference.
     */
    public ChargedTrackBoundary(GraphNode node1,GraphNode node2, Couple<TrackNode>... nodes){
        this.node1 = node1;
        this.node2 = node2;
        this.trackNodes = Set.of(nodes);
    }

    public ChargedTrackBoundary(GraphNode node1,GraphNode node2, Set<Couple<TrackNode>> nodes){
        this.node1 = node1;
        this.node2 = node2;
        this.trackNodes = nodes;
    }

    public GraphNode getNode1() {
        return node1;
    }

    public GraphNode getNode2() {
        return node2;
    }

    public Set<Couple<TrackNode>> getTrackNodes() {
        return trackNodes;
    }
}
