/*
 * Executor that hands every task to the wrapped ExecutorService inside a SafeRunnable. An
 * Exception thrown by a task is logged under the Executor tag instead of escaping into the pool
 * thread.
 */
package welderex.hub;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class LoggingExecutor implements Executor {

    public final Executor delegate;

    public LoggingExecutor(ExecutorService executorService) {

        this.delegate = executorService;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable r) {
        this.delegate.execute(new SafeRunnable(r));
    }

    public static final class SafeRunnable implements Runnable {

        public final Runnable runnable;

        public SafeRunnable(Runnable r) {

            this.runnable = r;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                this.runnable.run();
            } catch (Exception e) {
                Log.e(LocalStorage.tagOf("Executor"), "Background execution failure.", e);
            }
        }
    }
}
