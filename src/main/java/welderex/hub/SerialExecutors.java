/*
 * Runs a runnable on the TaskExecutor's serial executor, which runs its tasks one at a time in the
 * order they were submitted.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class SerialExecutors {
    public static void executeSerial(TaskExecutor taskExecutor, @NonNull Runnable runnable) {
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }
}
