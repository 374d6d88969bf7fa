/*
 * Adds a node straight into a given charged graph, skipping the graph lookup and merging that
 * AddNodeTask performs, and then refreshes voltages. Any exception is turned into a failed result
 * instead of leaving execute.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.logic.NodeType;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class ForceAddNodeTask implements ChargedGraphTask{

    public int id;
    public BlockPos pos;
    public UUID graphId;
    public ResourceKey<Level> dimension;
    public Level level;
    public GraphNode node;
    public boolean finish = false;


    /**
     * Unlike most of the other tasks, this one takes its id in the constructor, together with the
     * target graph id.
     */
    public ForceAddNodeTask(int id,BlockPos pos,UUID graph_id, Level level, ResourceKey<Level> dimension,GraphNode node){
        this.id = id;
        this.pos = pos;
        this.level = level;
        this.graphId = graph_id;
        this.dimension = dimension;
        this.node = node;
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
        try {
            graph.addNode(pos, node);
            // Generator and outgoing-transformer nodes trigger a full voltage pass over the level;
            // a node of any other type only gets computeVoltageForNewPos for its own position, and
            // the value that returns is discarded.
            if(node.type == NodeType.GENERATOR || node.type ==NodeType.TRANSFORMER_OUT){
                graph.updateVoltages(level);
            }else {
                graph.computeVoltageForNewPos(pos,node);
            }
            // The result reports success without a voltage, so its getVoltage() gives 0.
            this.finish = true;
            graph.markDirty();
            return new CommonResult(this,this.id,this.graphId,true);
        }catch (Exception e){
            this.finish = true;
            return new CommonResult(this,this.id,this.graphId,e);
        }
    }

    @Override
    public boolean finished() {
        return this.finish;
    }
}
