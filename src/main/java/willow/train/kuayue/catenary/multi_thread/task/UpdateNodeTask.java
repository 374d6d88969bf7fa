/*
 * Writes a node into a charged graph at a block position without recomputing voltages, then marks
 * the graph dirty. AddNodeTask and RemoveNodeTask create these tasks and queue them as follow-up
 * results.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.logic.GraphNode;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class UpdateNodeTask implements ChargedGraphTask {


    public int id;
    public UUID graphId;
    public ResourceKey<Level> dimension;
    public BlockPos blockPos;
    public GraphNode newNode;
    boolean finish = false;


    /**
     * The id starts at 0; AddNodeTask and RemoveNodeTask set it through the public field where
     * they need one.
     */
    public UpdateNodeTask(UUID graphId,ResourceKey<Level> dimension,BlockPos pos, GraphNode new_node){
        this.graphId = graphId;
        this.dimension = dimension;
        this.blockPos = pos;
        this.newNode = new_node;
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
        return this.blockPos;
    }

    /**
     * graph must be non-null. The success result carries no voltage, so its getVoltage() gives 0;
     * a voltage for this node is in the CommonResult that was paired with the task when it was
     * queued.
     */
    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        // no statue calculation
        graph.addNode(this.blockPos,this.newNode);
        this.finish = true;
        graph.markDirty();
        return new CommonResult(this,id,graphId);
    }

    @Override
    public boolean finished() {
        return this.finish;
    }

}
