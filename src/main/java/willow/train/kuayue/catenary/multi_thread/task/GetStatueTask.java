/*
 * Reads the voltage at one block position of a charged graph, together with the graph's overload
 * state, and returns both as a result.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class GetStatueTask implements ChargedGraphTask {

    public int id;
    public UUID graphID;
    public BlockPos pos;
    public Level level;
    public ResourceKey<Level> dimension;
    boolean finish;

    /**
     * The id is given here in the constructor rather than through setTaskID.
     */
    public GetStatueTask(int id, UUID graphID,BlockPos pos,Level level,ResourceKey<Level> dimension){
        this.id = id;
        this.graphID = graphID;
        this.pos = pos;
        this.level = level;
        this.dimension = dimension;
    }

    @Override
    public UUID getGraphID() {
        return this.graphID;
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

    /**
     * Nothing is written to the graph and it is not marked dirty. The result comes from the
     * CommonResult constructor that takes no task, so its getTask() is null and success is always
     * true; the overload flag is stored next to the voltage. graph must be non-null.
     */
    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        var voltage = graph.getVoltageAt(this.level, this.pos);
        this.finish = true;
        return new CommonResult(this.id,this.graphID,voltage,graph.isOverload());
    }

    @Override
    public boolean finished() {
        return this.finish;
    }
}
