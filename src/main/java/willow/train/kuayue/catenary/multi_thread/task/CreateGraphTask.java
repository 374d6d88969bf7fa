/*
 * Creates an empty charged graph with a random id in the task's dimension and registers it in
 * Main.CHARGE_GRAPH.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.Main;
import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;
import willow.train.kuayue.catenary.multi_thread.execute_result.CommonResult;

public class CreateGraphTask implements ChargedGraphTask {

    public int id;
    public ResourceKey<Level> dimension;

    boolean finish = false;

    public CreateGraphTask(ResourceKey<Level> dimension){
        this.dimension = dimension;
    }

    /**
     * No graph or block position belongs to this task, so both of these getters return null.
     */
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
    public ResourceKey<Level> getDimension() {
        return this.dimension;
    }

    @Override
    public void setDimension(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    @Override
    public BlockPos getBlockPos() {
        return null;
    }

    /**
     * The graph argument is ignored. The new graph is marked dirty before it is registered so that
     * it is persisted, and the success result carries its id, which is how the caller learns which
     * graph was made.
     */
    @Override
    public ChargedGraphTaskExecuteResult execute(ChargedGraph graph) {
        var g = new ChargedGraph(UUID.randomUUID(),this.dimension);
        g.markDirty();
        Main.CHARGE_GRAPH.addGraph(g);
        this.finish = true;
        return new CommonResult(this,this.id,g.id());
    }

    @Override
    public boolean finished() {
        return this.finish;
    }

}
