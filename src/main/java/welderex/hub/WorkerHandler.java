/*
 * Lazily creates one process-wide handler on a dedicated "MLHandler" thread. Creation and reads
 * happen under LOCK, so concurrent first callers still get a single instance. submit does not use
 * that handler. It runs the callable on WorkerExecutor and returns the completion of a task passed
 * to the runner.
 */
package welderex.hub;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.Callable;

@KeepForSdk
public final class WorkerHandler {
    @GuardedBy("lock")
    @Nullable
    public static WorkerHandler instance = null;
    public static final Object LOCK = new Object();
    public final MainThreadHandler handler;

    public WorkerHandler(Looper looper) {
        this.handler = new MainThreadHandler(looper);
    }

    @NonNull
    @KeepForSdk
    public static WorkerHandler getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                // The second argument is the thread priority. start() must come before
                // getLooper(), which waits until the started thread has prepared its looper.
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                instance = new WorkerHandler(thread.getLooper());
            }
            return instance;
        }
    }

    @NonNull
    @KeepForSdk
    public static TaskCompletion submit(@NonNull Callable callable) {
        TaskImpl task = new TaskImpl();
        WorkerExecutor.INSTANCE.execute(new CallableTaskRunner(callable, task));
        return task.completion;
    }
}
