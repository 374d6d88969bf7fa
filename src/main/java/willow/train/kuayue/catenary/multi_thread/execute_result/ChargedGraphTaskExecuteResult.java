/*
 * Read-only view of one task's outcome: success, error, voltage, ids and the task itself, plus a
 * flag that marks it ready for removal.
 */
package willow.train.kuayue.catenary.multi_thread.execute_result;

import java.util.UUID;

import willow.train.kuayue.catenary.multi_thread.task.ChargedGraphTask;

public interface ChargedGraphTaskExecuteResult {

    boolean isSuccess();

    Exception getException();

    Float getVoltage();

    int getTaskId();

    UUID getGraphId();

    boolean canRemove();

    void remove();

    ChargedGraphTask getTask();

}
