/*
 * Replaces one consumer's share of a charged graph's total energy consumption and reports whether
 * the graph is overloaded afterwards.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class UpdateConsumptionTask implements ChargedGraphTask {

    public int id;
    public UUID graphId;
    public ResourceKey<Level> dimension;
    public BlockPos pos;
    public Float oldConsumption;
    public Float newConsumption;
    boolean finish;

    /**
     * The consumptions are boxed Floats; a null old or new value makes execute throw a
     * NullPointerException when it is unboxed.
     */
    public UpdateConsumptionTask(UUID graphId, ResourceKey<Level> dimension, BlockPos pos, Float oldConsumption, Float newConsumption){
        this.graphId = graphId;
        this.dimension = dimension;
        this.pos = pos;
        this.oldConsumption = oldConsumption;
        this.newConsumption = newConsumption;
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
     * Subtracting the old value before adding the new one keeps the total correct when a consumer
     * changes: a total of 100, old 20 and new 35 gives 100 - 20 + 35 = 115. An old value of 0 adds
     * a new consumer, and a new value of 0 removes one.
     */
    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        // 移除旧消耗
        graph.energyConsumption -= this.oldConsumption;
        // 加上新消耗
        graph.energyConsumption += this.newConsumption;
        this.finish = true;
        graph.markDirty();
        // Success is always reported, and the overload flag is read after the total has changed.
        return new CommonResult(this,this.id, this.graphId,true,graph.isOverload());
    }

    @Override
    public boolean finished() {
        return this.finish;
    }
}
