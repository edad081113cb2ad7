/*
 * Fails a task with an exception: setException stores the exception on the shared TaskCompletion
 * once, then flushes that completion's listener queue. The second constructor ties a new instance
 * to another task by registering a RefreshOnSuccessListener on it.
 */
package welderex.hub;

import androidx.annotation.NonNull;

public final class TaskImpl<TResult> {
    public final TaskCompletion impl;

    public TaskImpl() {
        this.impl = new TaskCompletion();
    }

    public final boolean setException(@NonNull Exception exception) {
        OperationQueue operationQueue;
        TaskCompletion taskCompletion = this.impl;
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (taskCompletion.lock) {
            // Only the first completion wins; later calls return false and leave the stored
            // exception unchanged.
            if (taskCompletion.complete) {
                return false;
            }
            taskCompletion.complete = true;
            taskCompletion.exception = exception;
        }
        operationQueue = taskCompletion.listenerQueue;
        // The flush runs after the synchronized block ends, so the lock is not held during it.
        operationQueue.flush(taskCompletion);
        return true;
    }

    public TaskImpl(@NonNull FlagHolder2 source) {
        this.impl = new TaskCompletion();
        OwnerHolder ownerHolder = new OwnerHolder(this);
        RefreshOnSuccessListener listener = new RefreshOnSuccessListener(ownerHolder);
        InlineExecutor executor = DirectExecutors.immediate;
        source.task.addListener(executor, listener);
    }
}
