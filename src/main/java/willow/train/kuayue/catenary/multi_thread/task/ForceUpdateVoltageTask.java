/*
 * Recomputes every voltage in the given graph against a level, marks the graph dirty and returns a
 * success result without a voltage value.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class ForceUpdateVoltageTask implements ChargedGraphTask {


    public int id;
    public UUID graphId;
    ResourceKey<Level> dimension;
    Level level;
    BlockPos pos;
    boolean finish;

    /**
     * No id is taken here; it stays 0 until setTaskID is called, and finish starts false.
     */
    public ForceUpdateVoltageTask(UUID graphId,Level level,ResourceKey<Level> dimension,BlockPos pos){
        this.graphId = graphId;
        this.level = level;
        this.dimension = dimension;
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

    /**
     * graph must be non-null, or the first call on it throws. The result carries the task and the
     * graph id with voltage left at 0, so voltages have to be read separately, for example through
     * GetStatueTask.
     */
    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        graph.updateVoltages(this.level);
        graph.markDirty();
        this.finish = true;
        return new CommonResult(this,id,graphId);
    }

    @Override
    public boolean finished() {
        return this.finish;
    }
}
