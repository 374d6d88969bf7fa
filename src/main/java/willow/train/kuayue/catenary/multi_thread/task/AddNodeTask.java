/*
 * Inserts a catenary node, given at a block position with its connection data, into the shared
 * registry of charged graphs in Main.CHARGE_GRAPH. When execute gets no graph, it chooses one
 * itself: it reuses the single graph the node touches, merges several touched graphs, or creates a
 * new graph. After the insertion it computes a voltage for the new position. It then queues one
 * UpdateNodeTask result for each added node, and after a merge one more for each block of the
 * merged graph.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import willow.train.kuayue.Main;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

public class AddNodeTask implements ChargedGraphTask {

    public int id;
    public BlockPos pos;
    public ResourceKey<Level> dimension;
    public GraphNode node;
    public ServerLevel level;
    boolean finished = false;

    public AddNodeTask(BlockPos pos,ServerLevel level,GraphNode node){
        this.pos = pos;
        this.node = node;
        this.level = level;
        this.dimension = level.m_46472_();
    }

    public void putPayLoad(GraphNode payload){
        this.node = payload;
    }

    public GraphNode getPayLoad(){
        return this.node;
    }

    @Override
    public UUID getGraphID() {
        return null;
    }

    @Override
    public int getTaskID() {
        return this.id;
    }

    @Override
    public void setTaskID(int task_id) {
        this.id = task_id;
    }

    @Override
    public BlockPos getBlockPos() {
        return this.pos;
    }

    @Override
    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    @Override
    public ResourceKey<Level> getDimension() {
        return this.dimension;
    }

    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        boolean merge = false;
        if (graph == null) {
            // Connection data decides which existing graphs the node touches; without it the node
            // starts its own graph, tied to its trackGraphID.
            if(this.node.data != null && !this.node.data.isEmpty()) {
                /* 无图 -> 创建图 */
                var probably_graphs = new ArrayList<ChargedGraph>();
                // Each data entry is offset from pos and checked against every registered graph;
                // the first graph that holds that position and is not yet collected is added.
                // Example: offsets landing in graphs A, A and B collect [A, B], which leads to a
                // merge.
                for (var data : this.node.data) {
                    var node_pos = this.pos.m_121955_(data.getPos2());
                    for (var existingGraph : Main.CHARGE_GRAPH.graphs.values()) {
                        if (existingGraph.containsNodeFor(node_pos) && !probably_graphs.contains(existingGraph)) {
                            probably_graphs.add(existingGraph);
                            break;
                        }
                    }
                }
                if (probably_graphs.size() == 0) {
                    graph = new ChargedGraph(UUID.randomUUID(), this.dimension);
                    Main.CHARGE_GRAPH.addGraph(graph);
                }
                if (probably_graphs.size() == 1) {
                    /* 单图 -> 插入图 */
                    graph = probably_graphs.get(0);
                }
                // If the collected graphs may not be merged, the task stops with a failed result
                // and a null graph id, before any graph is changed.
                if (probably_graphs.size() > 1) {
                    /* 多图 -> 合并图并插入图*/
                    if(ChargedGraph.preventMergeBetween(probably_graphs.toArray(new ChargedGraph[0]))) { // 不允许合并
                        return new CommonResult(this,id,null,false);
                    }
                    // The first collected graph absorbs the rest; all the originals are removed
                    // from the registry, and only after that is the merged graph added.
                    var other_graphs = probably_graphs.subList(1, probably_graphs.size());
                    graph = probably_graphs.get(0).mergeWith(this.dimension, other_graphs.toArray(new ChargedGraph[0]));
                    for (var p : probably_graphs) {
                        Main.CHARGE_GRAPH.removeGraph(p);
                    }
                    merge = true;
                    Main.CHARGE_GRAPH.addGraph(graph);
                }
            } else {
                graph = new ChargedGraph(UUID.randomUUID(),this.dimension,this.node.trackGraphID);
                Main.CHARGE_GRAPH.addGraph(graph);
            }
        }

        var nodeMap = graph.addNodesInBlockEntityByTrees(level,pos,node);
        float voltage = 0;
        // An empty graph skips the full voltage pass; otherwise voltages are refreshed across the
        // graph before the new position's voltage is computed.
        if(graph.isEmpty()){
            voltage = graph.computeVoltageForNewPos(pos,node);
        }else{
            graph.updateVoltages(level);
            voltage = graph.computeVoltageForNewPos(pos,node);
        }
        this.finished = true;
        // Each node added from the block entity gets its own UpdateNodeTask with a random id,
        // queued with a result that carries this task's id, the graph id and the computed voltage.
        for(var p : nodeMap.keySet()){
            var udt = new UpdateNodeTask(graph.id(),this.dimension,p,nodeMap.get(p));
            udt.id = Main.KY_RANDOM.nextInt();
            Main.CHARGE_GRAPH.addResults(udt, new CommonResult(udt,this.id,graph.id(),voltage));
        }

        // after a merge, report every block of the merged graph
        if(merge) {
            for (BlockPos p : graph.getBlocks()) {
                var udt = new UpdateNodeTask(graph.id(), this.dimension, p, graph.getNodeAt(p));
                Main.CHARGE_GRAPH.addResults(udt, new CommonResult(udt, this.id, graph.id(), voltage));
            }
        }

        // The returned result names the graph actually used, which may be new or merged rather
        // than the one passed in.
        graph.markDirty();
        return new CommonResult(this,id,graph.id(),voltage);
    }

    @Override
    public boolean finished() {
        return this.finished;
    }

}
