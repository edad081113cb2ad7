/*
 * Executor decorator that forwards to a wrapped Executor and reacts when submission throws a
 * RuntimeException. It either runs the fallback action or records the exception on the task, then
 * rethrows it to the caller.
 */
package welderex.hub;

import java.util.concurrent.Executor;

public final class FallbackExecutor implements Executor {
    public final Executor executor;
    public final FlagHolder2 flag;
    public final FallbackAction fallback;
    public final TaskImpl task;

    public FallbackExecutor(Executor executor, FlagHolder2 flagHolder2, FallbackAction fallbackAction, TaskImpl taskImpl) {
        this.executor = executor;
        this.flag = flagHolder2;
        this.fallback = fallbackAction;
        this.task = taskImpl;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RuntimeException e) {
            // The flag is read at failure time, so its current state decides the branch; in both
            // cases the original exception still reaches the caller of execute.
            if (this.flag.isSet()) {
                this.fallback.run();
            } else {
                this.task.impl.setException(e);
            }
            throw e;
        }
    }
}
