/*
 * Models a node of a charged graph at one block position, with a type, its connection records, and
 * an optional mapping onto nodes of a Create track graph named by trackGraphID. hit tests a
 * carriage against that mapping. getValidChargedTrackBoundary follows connections to neighbouring
 * catenary nodes on the same track graph and walks the track between them to build
 * ChargedTrackBoundary objects. save and loadFrom share one CompoundTag, in which a counter under
 * "g_n_c" gives each node its own index. So save must be called once per node on the same tag, and
 * loadFrom reads indices 0 to count-1 back.
 */
package willow.train.kuayue.catenary.logic;

import com.simibubi.create.Create;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.TravellingPoint;
import com.simibubi.create.content.trains.graph.TrackEdge;
import com.simibubi.create.content.trains.graph.TrackGraph;
import com.simibubi.create.content.trains.graph.TrackNode;
import com.simibubi.create.foundation.utility.Couple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.catenary.util.CatenaryUtils;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

public class GraphNode {

    /**
     * Only CATENARY_GRID nodes get boundaries or a nonzero connectionPointCount.
     */
    @Nonnull
    public NodeType type = NodeType.INVALID;
    @Nonnull
    public final ChargedGraph graph;
    @Nonnull
    public final BlockPos blockPos;
    /**
     * Both constructors leave this as a non-null set. It holds the nodes of track graph
     * trackGraphID that this node covers.
     */
    @Nullable
    private Set<TrackNode> trackLocationMapping;
    @Nullable
    public UUID trackGraphID;
    /**
     * Connection records; getPoint1 is the connection point index on this node that a record
     * belongs to.
     */
    @Nonnull
    public Set<CatenaryConnectionSaveData> data;
    /**
     * Set only by the constructor that takes a track mapping; the other constructor leaves it at
     * 0.
     */
    public int connectionPointCount = 0;

    public GraphNode(ChargedGraph graph, BlockPos pos,NodeType type,Set<CatenaryConnectionSaveData> data){
        this.blockPos = pos;
        this.graph = graph;
        this.data  = data;
        this.type = type;
        this.trackLocationMapping = new HashSet<>();
    }

    /**
     * Delegates to the base constructor first, so the mapping set exists before the given track
     * nodes are added to it.
     */
    public GraphNode(ChargedGraph graph, BlockPos pos, NodeType type, Set<CatenaryConnectionSaveData> data,UUID trackGraphID, TrackNode... trackMapping) {
        this(graph,pos,type,data);
        this.trackGraphID = trackGraphID;
        this.trackLocationMapping.addAll(List.of(trackMapping));
        this.connectionPointCount = calculateConnectionPointCount();
    }

    /**
     * Checks that trackGraphID is set and the track graph is currently loaded; usually used before reading trackGraphID.
     */
    public boolean hasTrackGraph(){
        return trackGraphID != null && Create.RAILWAYS.trackNetworks.containsKey(trackGraphID);
    }

    /**
     * Returns true when any end node of the leading or trailing point's current edge is mapped to
     * this node. A carriage missing either point never hits.
     */
    public boolean hit(Carriage carriage){
        TravellingPoint leadingPoint = carriage.getLeadingPoint();
        TravellingPoint trailingPoint = carriage.getTrailingPoint();
        if(leadingPoint == null || trailingPoint == null){
            return false;
        }
        return trackLocationMapping.contains(leadingPoint.edge.node1) ||
                trackLocationMapping.contains(leadingPoint.edge.node2) ||
                trackLocationMapping.contains(trailingPoint.edge.node1) ||
                trackLocationMapping.contains(trailingPoint.edge.node2);
    }

    /**
     * Collects one neighbour per connection record whose point1 equals the index. Records for
     * other points are skipped, and an empty data set gives an empty list.
     */
    public List<GraphNode> getNeighbourNode(int connectionPointIndex){
        ArrayList<GraphNode> result = new ArrayList<>();
        for (CatenaryConnectionSaveData d:
                data) {
            if(d.getPoint1() != connectionPointIndex) {
                continue;
            }
            // When pos1 equals BlockPos.f_121853_, pos2 is combined with this node's own blockPos.
            // Otherwise it is combined with BlockPos.f_121853_, and the result is looked up in the
            // graph.
            result.add(this.graph.getNodeAt(d.getPos2().m_121955_(
                    d.getPos1().equals(BlockPos.f_121853_) ? this.blockPos : BlockPos.f_121853_
            )));
        }
        return result;
    }

    /**
     * Returns one boundary per qualifying neighbour on the given connection point. A neighbour
     * qualifies when it is also CATENARY_GRID and both nodes name the same loaded track graph. Any
     * other node type gets an empty list.
     */
    public List<ChargedTrackBoundary> getValidChargedTrackBoundary(int connectionPointIndex){
        if(this.type != NodeType.CATENARY_GRID){
            return List.of();
        }
        if(this.trackLocationMapping == null){
            return List.of();
        }
        List<GraphNode> neighbours = this.getNeighbourNode(connectionPointIndex);
        List<ChargedTrackBoundary> result = new ArrayList<>();
        for (GraphNode node:
        neighbours) {
            if(node.type != NodeType.CATENARY_GRID){
                continue;
            }
            // hasTrackGraph ensures both IDs are non-null before the equals call below.
            if (!node.hasTrackGraph()||!this.hasTrackGraph()) {
                continue;
            }
            if(!node.trackGraphID.equals(this.trackGraphID)) {
                continue;
            }
            Set<TrackNode> neighbourTrackNodes = node.trackLocationMapping;
            if(neighbourTrackNodes == null) {
                continue;
            }
            TrackGraph trackGraph = Create.RAILWAYS.trackNetworks.get(this.trackGraphID);
            TrackNode myNode = null;
            TrackNode oppoNode = null;
            // Compares every mapped node with every neighbour node. The first pair measured seeds
            // the choice, and a later pair replaces it only when it is farther apart while the
            // best distance is positive.
            double farestDistance = -1;
            for (TrackNode trackNode:
            this.trackLocationMapping) {
                Vec3 locate = trackNode.getLocation().getLocation();
                for(TrackNode othersTrackNode : neighbourTrackNodes){
                    Vec3 oppoLocate = othersTrackNode.getLocation().getLocation();
                    double distance = oppoLocate.m_82554_(locate);
                    if(farestDistance < 0 || (farestDistance > 0 && distance > farestDistance)){
                        farestDistance = distance;
                        myNode = trackNode;
                        oppoNode = othersTrackNode;
                    }
                }
            }
            Set<TrackNode> scannedNodes = new HashSet<>();
            Map<TrackNode,TrackEdge> nodeEdgeMap = trackGraph.getConnectionsFrom(myNode);
            // copy so that pruning below does not alter the track graph's own connections
            Set<TrackNode> scanningNodes = new HashSet<>(nodeEdgeMap.keySet());
            Set<Couple<TrackNode>> link = new HashSet<>();
            // walk up to 6 steps along the track, keeping only nodes that lie from myNode in about
            // the direction of oppoNode, and link when oppoNode is reached
            for(int i=0;i<6;i++){
                TrackNode finalMyNode = myNode;
                TrackNode finalOppoNode = oppoNode;
                Vec3 start = finalMyNode.getLocation().getLocation();
                // Drops nodes already seen or heading unlike oppoNode, and marks the dropped nodes
                // as seen so they are never revisited.
                scanningNodes.removeIf(b ->{
                    if(!scannedNodes.contains(b) && VectorMatch(finalOppoNode.getLocation().getLocation().m_82546_(start),b.getLocation().getLocation().m_82546_(start))){
                        return false;
                    }else{
                        scannedNodes.add(b);
                        return true;
                    }
                });
                // Any round in which oppoNode survives the direction filter adds the pair (myNode,
                // oppoNode) to link.
                scanningNodes.forEach(n1->{
                    if(n1 == finalOppoNode){
                        link.add(Couple.create(finalMyNode,finalOppoNode));
                    }
                });
                // Survivors are marked as seen before expanding, so the next round's removeIf
                // drops them if the walk reaches them again.
                scannedNodes.addAll(scanningNodes);
                Set<TrackNode> nextNodes = new HashSet<>();
                for(TrackNode n : scanningNodes){
                    nextNodes.addAll(trackGraph.getConnectionsFrom(n).keySet());
                }
                scanningNodes = nextNodes;
            }
            // A boundary is added for every neighbour that passes the checks, even when no link
            // was found within the six rounds.
            result.add(new ChargedTrackBoundary(this,node,link));
        }
        return result;
    }

    /**
     * Matches two direction vectors taken from the same start point. Their horizontal quadrants
     * must be equal or numerically adjacent, and both the horizontal and vertical angles must
     * differ by less than 0.5 radians. For example, (1,0,1) and (-1,0,-1) lie in quadrants 1 and 3
     * and fail at once.
     */
    private static boolean VectorMatch(Vec3 reference,Vec3 needToMatch){
        int q1 = GraphNode.getHorizontalQuadrant(reference);
        int q2 = GraphNode.getHorizontalQuadrant(needToMatch);
        int state = GraphNode.isSameOrNeighbourQuadrant(q1,q2);
        if (state == 0) {
            return false;
        }
        // asin of each component over the vector's length gives an angle in [-π/2, π/2]. A
        // zero-length vector yields NaN here, which makes the comparisons below false.
        double angleXZ = Math.asin(reference.m_7094_() / CatenaryUtils.distancexz(Vec3.f_82478_,reference));
        double angleY = Math.asin(reference.m_7098_() / reference.m_82553_());
        double angleXZ2 = Math.asin(needToMatch.m_7094_() / CatenaryUtils.distancexz(Vec3.f_82478_,needToMatch));
        double angleY2 = Math.asin(needToMatch.m_7098_() / needToMatch.m_82553_());
        angleXZ = GraphNode.rotateToCorrectAngleRadians(angleXZ,q1);
        angleXZ2 = GraphNode.rotateToCorrectAngleRadians(angleXZ2,q2);
        // 0.5 radians is roughly 28.6 degrees in each of the two angles.
        return Math.abs(angleXZ-angleXZ2) <0.5 && Math.abs(angleY - angleY2) < 0.5;
    }

    /**
     * Zero counts as positive, so (0,0,0) falls in quadrant 1, and (1,0,-1) falls in quadrant 4.
     */
    private static int getHorizontalQuadrant(Vec3 vec3){
        boolean xP = vec3.m_7096_() >= 0;
        boolean zP = vec3.m_7094_() >= 0;
        int quadrant;
        if(xP && zP){
            quadrant = 1;
        }else if(xP && !zP) {
            quadrant = 4;
        }else if (!xP && zP) {
            quadrant = 2;
        }else {
            quadrant = 3;
        }
        return quadrant;
    }

    private static boolean isNeighbourQuadrant(int quadrant1,int quadrant2){
        return quadrant2 == quadrant1 + 1 || quadrant2 == (quadrant1 - 1);
    }

    /**
     * Returns 1 for equal quadrants, 2 when they differ by exactly one, and 0 otherwise. For
     * example, (2,3) gives 2 and (1,3) gives 0.
     */
    private static int isSameOrNeighbourQuadrant(int quadrant1,int quadrant2){
        return (quadrant2==quadrant1?1:0)+(isNeighbourQuadrant(quadrant1,quadrant2)?2:0);
    }

    private static int isVecSameOrNeighbourQuadrant(Vec3 vec1,Vec3 vec2){
        int q1 = getHorizontalQuadrant(vec1);
        int q2 = getHorizontalQuadrant(vec2);
        return isSameOrNeighbourQuadrant(q1,q2);
    }

    /**
     * Shifts the asin result by a quarter turn for quadrants 2 and 3 only; quadrants 1 and 4 keep
     * the raw value.
     */
    private static double rotateToCorrectAngleRadians(double radiansInput, int quadrant){
        if(quadrant == 3){
            radiansInput-=(Math.PI/2);
        }else if(quadrant == 2) {
            radiansInput+=(Math.PI/2);
        }
        return radiansInput;
    }

    /**
     * Takes the largest point1 among the records. For example, points 0, 2 and 1 give 2. A null or
     * empty data set, or any type other than CATENARY_GRID, gives 0.
     */
    private int calculateConnectionPointCount(){
        if(this.type!=NodeType.CATENARY_GRID){
            return 0;
        }
        if(this.data == null){
            return 0;
        }
        if (this.data.isEmpty()) {
            return 0;
        }
        int result = 0;
        for (CatenaryConnectionSaveData d:
             this.data) {
            result = Math.max(d.getPoint1(), result);
        }
        return result;
    }

    /**
     * Appends this node to the tag under the next free index and returns the same tag. Calling it
     * twice for one node stores that node twice.
     */
    public CompoundTag save(CompoundTag tag){
        if(!tag.m_128441_("g_n_c")){
            tag.m_128405_("g_n_c",0);
        }
        // "g_n_c" holds the number of saved nodes; this node takes the next index
        int count = tag.m_128451_("g_n_c");
        tag.m_128405_("g_n_c",count+1);

        // save BlockPos
        tag.m_128405_("g_n_bps_x_"+count,this.blockPos.m_123341_());
        tag.m_128405_("g_n_bps_y_"+count,this.blockPos.m_123342_());
        tag.m_128405_("g_n_bps_z_"+count,this.blockPos.m_123343_());

        // save type
        tag.m_128359_("g_n_t_"+count,this.type.m_7912_());

        // save data
        for(CatenaryConnectionSaveData d:this.data){
            // Every record is written with the same per-node prefix.
            d.saveSidedToNBT(tag,"g_n_da_"+count);
        }

        // save mapping
        if(this.trackGraphID != null){
            tag.m_128362_("g_n_tid_"+count,this.trackGraphID);
            if(this.trackLocationMapping != null && (!this.trackLocationMapping.isEmpty())) {
                tag.m_128405_("g_n_tm_c"+count, this.trackLocationMapping.size());
                int i = 0;
                for (TrackNode node : this.trackLocationMapping) {
                    tag.m_128405_("g_n_tm_"+count+"_"+i, node.getNetId());
                    i++;
                }
            }
        }

        return tag;
    }

    /**
     * Returns null when the tag holds no node counter or the index is not below it; otherwise it
     * rebuilds one node from that index's keys.
     */
    public static GraphNode loadFrom(ChargedGraph graph, CompoundTag tag, int index){
        if(!tag.m_128441_("g_n_c")){
            return null;
        }
        if(index >= tag.m_128451_("g_n_c")){
            return null;
        }
        int bp_x = tag.m_128451_("g_n_bps_x_"+index);
        int bp_y = tag.m_128451_("g_n_bps_y_"+index);
        int bp_z = tag.m_128451_("g_n_bps_z_"+index);
        NodeType type = NodeType.getEnum(tag.m_128461_("g_n_t_"+index));
        BlockPos pos = new BlockPos(bp_x,bp_y,bp_z);
        Set<CatenaryConnectionSaveData> tempData = CatenaryConnectionSaveData.readSidedFromNBT(tag,"g_n_da_"+index);
        // A node with an id but no mapping count, or whose track graph is not registered, is
        // rebuilt without its track graph id.
        if(tag.m_128441_("g_n_tid_"+index)){
            UUID trackMapId = tag.m_128342_("g_n_tid_"+index);
            TrackGraph trackGraph = Create.RAILWAYS.trackNetworks.get(trackMapId);
            // Track nodes are resolved by net ID against the currently registered graph, so that
            // graph must be loaded before nodes are read.
            if(trackGraph != null && tag.m_128441_("g_n_tm_c"+index)){
                int mappingCount = tag.m_128451_("g_n_tm_c"+index);
                TrackNode[] trackNodes = new TrackNode[mappingCount];
                for (int i=0;i<mappingCount;i++){
                    trackNodes[i]=trackGraph.getNode(tag.m_128451_("g_n_tm_"+index+"_"+i));
                }
                return new GraphNode(graph,pos,type,tempData,trackMapId,trackNodes);
            }
        }
        return new GraphNode(graph,pos,type,tempData);
    }

    /**
     * Loads every index into a map keyed by block position. A missing or non-positive counter
     * gives an empty map.
     */
    public static HashMap<BlockPos,GraphNode> loadFrom(ChargedGraph graph,CompoundTag tag){
        if(!tag.m_128441_("g_n_c")){
            return new HashMap<>(0);
        }
        if(tag.m_128451_("g_n_c") <= 0){
            return new HashMap<>(0);
        }
        GraphNode tempNode;
        int count = tag.m_128451_("g_n_c");
        HashMap<BlockPos,GraphNode> tempMap = new HashMap<>(count);
        for(int index = 0; index < count; index++){
            tempNode = GraphNode.loadFrom(graph,tag,index);
            if(tempNode == null){
                continue;
            }
            // Two saved nodes at the same position collapse into one entry, and the higher index
            // wins.
            tempMap.put(tempNode.blockPos,tempNode);
        }
        return tempMap;
    }
}
