/*
 * Contract for one unit of work on a charged graph: a task carries an id, a dimension and a block
 * position, runs against a graph through execute, and reports through finished whether it has
 * completed.
 */
package willow.train.kuayue.catenary.multi_thread.task;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import willow.train.kuayue.catenary.logic.ChargedGraph;
import willow.train.kuayue.catenary.multi_thread.execute_result.ChargedGraphTaskExecuteResult;

public interface ChargedGraphTask {

    UUID getGraphID();

    int getTaskID();

    void setTaskID(int task_id);

    ResourceKey<Level> getDimension();

    void setDimension(ResourceKey<Level> dimension);

    BlockPos getBlockPos();

    ChargedGraphTaskExecuteResult execute(ChargedGraph graph);

    boolean finished();

}
