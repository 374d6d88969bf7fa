/*
 * Holds the outcome of one charged-graph task, filled in by one of several constructors, and lets
 * a consumer mark it for removal once it has been handled. A field that a constructor does not set
 * keeps its default: voltage 0, exception null, success false and remove false.
 */
package willow.train.kuayue.catenary.multi_thread.execute_result;

import java.util.UUID;

import willow.train.kuayue.catenary.multi_thread.task.ChargedGraphTask;

public class CommonResult implements ChargedGraphTaskExecuteResult {

    private boolean success;
    Exception exception = null;
    Float voltage = 0f;
    int id;
    UUID graphId;
    private boolean networkOverload;
    ChargedGraphTask originalTask;
    /**
     * Starts false and only remove() sets it, so canRemove() reports true only after remove() has
     * been called.
     */
    boolean remove = false;

    /**
     * Voltage stays 0 here; a boolean fourth argument picks this overload, so new
     * CommonResult(task, id, null, false) lands here as a failure.
     */
    public CommonResult(ChargedGraphTask original_task,int id, UUID graph_id,boolean success) {
        this.success = success;
        this.id = id;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    public CommonResult(ChargedGraphTask original_task,int id, UUID graph_id,boolean success,float voltage) {
        this.success = success;
        this.id = id;
        this.voltage = voltage;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    /**
     * The only constructor without a task, so getTask() returns null for these results; success is
     * always true and the overload flag is kept.
     */
    public CommonResult(int id, UUID graph_id,float voltage,boolean overload) {
        this.success = true;
        this.id = id;
        this.graphId = graph_id;
        this.voltage = voltage;
        this.networkOverload = overload;
    }

    public CommonResult(ChargedGraphTask original_task, int id, UUID graph_id,boolean success,boolean overload) {
        this.id = id;
        this.success = success;
        this.networkOverload = overload;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    /**
     * A float fourth argument, as in new CommonResult(task, id, graphId, 0f), picks this overload
     * and yields a success with that voltage.
     */
    public CommonResult(ChargedGraphTask original_task,int id, UUID graph_id, float voltage) {
        this.success = true;
        this.id = id;
        this.voltage = voltage;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    /**
     * Failure that carries the caught exception; voltage stays 0.
     */
    public CommonResult(ChargedGraphTask original_task, int id, UUID graph_id, Exception e){
        this.success = false;
        this.id = id;
        this.exception = e;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    public CommonResult(ChargedGraphTask original_task, int id,UUID graph_id) {
        this.success = true;
        this.id = id;
        this.graphId = graph_id;
        this.originalTask = original_task;
    }

    @Override
    public UUID getGraphId() {
        return this.graphId;
    }

    @Override
    public boolean canRemove() {
        return this.remove;
    }

    public void remove(){
        this.remove = true;
    }

    @Override
    public ChargedGraphTask getTask() {
        return this.originalTask;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Float getVoltage() {
        return voltage;
    }

    @Override
    public int getTaskId() {
        return id;
    }
}
