/*
 * Removes a node from a charged graph and then repairs the registry: a graph left with fewer than
 * two nodes is dropped, and a graph that falls apart is replaced by its connected pieces. The
 * follow-up work is not run here but queued as results in Main.CHARGE_GRAPH: an UpdateNodeTask for
 * each node of a new piece and a RemoveNodeTask for each leftover position.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import willow.train.kuayue.Main;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class RemoveNodeTask implements ChargedGraphTask{

    public int id;
    public UUID graphId;
    public ServerLevel level;
    public ResourceKey<Level> dimension;
    public BlockPos pos;
    boolean finish;

    public RemoveNodeTask(UUID graph_id,ServerLevel level,ResourceKey<Level> dimension,BlockPos pos){
        this.graphId = graph_id;
        this.dimension = dimension;
        this.level = level;
        this.pos = pos;
    }


    @Override
    public UUID getGraphID() {
        return this.graphId;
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
    public ResourceKey<Level> getDimension() {
        return this.dimension;
    }

    @Override
    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    @Override
    public BlockPos getBlockPos() {
        return this.pos;
    }

    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        // Without a graph there is nothing to remove, so a failed result is returned at once.
        if(graph == null){
            this.finish = true;
            return new CommonResult(this,this.id,graphId,false);
        }
        graph.removeNode(this.pos);
        // A graph with 0 or 1 nodes is removed from the registry; if one node remains, a removal
        // for the test pin is queued with voltage 0. The returned result is marked failed even
        // though the node was removed.
        if(graph.size() <2){
            this.finish =true;
            Main.CHARGE_GRAPH.removeGraph(graph);
            if(!graph.isEmpty()){ // 通知断电进行下一次
                var rnt = new RemoveNodeTask(this.graphId,this.level,this.dimension,graph.getTestPin());
                Main.CHARGE_GRAPH.addResults(rnt,new CommonResult(rnt,rnt.id,this.graphId,0f));
            }
            return new CommonResult(this,this.id,this.graphId,false);
        }
        // The block set is copied before splitting, so positions that end up in no piece can be
        // found afterwards.
        var original_poss = new HashSet<BlockPos>(Set.copyOf(graph.getBlocks()));
        var graphs = graph.trySplitGraph(graph.getTestPin(),this.level,this.dimension,graph);
        // Exactly one piece means the graph is still connected; zero or several pieces replace the
        // old graph.
        if(graphs.size() != 1){
            Main.CHARGE_GRAPH.removeGraph(graph);
            graphs.forEach(ChargedGraph::markDirty);
            Main.CHARGE_GRAPH.addGraph(graphs);
            // 通知更新
            if(graphs.size()>1) {
                for (var g : graphs) {
                    // Each position of each piece is struck from the copy and gets an
                    // UpdateNodeTask result that carries the piece's id and its overall voltage.
                    for (var pos : g.getBlocks()) {
                        original_poss.remove(pos);
                        var unt = new UpdateNodeTask(g.id(), this.dimension, pos, g.getNodeAt(pos));
                        unt.id = Main.KY_RANDOM.nextInt();
                        Main.CHARGE_GRAPH.addResults(this, new CommonResult(unt, unt.id, g.id(), g.getOverallVoltage()));
                    }
                }
            }

            // 然后就是没有分离剩下的
            for (var pos : original_poss) {
                // Example: blocks {A, B, C, D} split into {A, B} and {D}; C stays in the copy and
                // gets a removal result with no graph id. If no pieces come back, every original
                // position is handled this way.
                var rnt = new RemoveNodeTask(this.graphId,this.level,this.dimension,pos);
                Main.CHARGE_GRAPH.addResults(this, new CommonResult(rnt, this.id, null));
            }

        }else{
            // Still one connected graph: the removal is persisted, and the runner works the
            // graph's voltage out again.
            graph.markDirty();
        }

        this.finish = true;
        return new CommonResult(this,this.id,null);
    }

    @Override
    public boolean finished() {
        return this.finish;
    }

}
