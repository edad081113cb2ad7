/*
 * Runs a task after a delay for an owner. schedule clears any pending posts on the current handler
 * and, when a listener exists and the delay is non-zero, posts an ElapsedTimeTask stamped with the
 * elapsed-realtime clock. cancel removes those posts, cancels the listener, then drops it and
 * resets state to 1. The controller also owns a single-thread executor and a main-thread handler.
 */
package welderex.hub;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DelayedTaskController {
    /**
     * Nineteen flags; the three in the middle are true only on API level 23 or later.
     */
    public static final boolean[] SUPPORTED_FEATURES =
    {
        true,
        true,
        false,
        false,
        false,
        false,
        true,
        true,
        false,
        false,
        false,
        Build.VERSION.SDK_INT >= 23,
        Build.VERSION.SDK_INT >= 23,
        Build.VERSION.SDK_INT >= 23,
        false,
        false,
        false,
        false,
        false,
    };

    /**
     * Same length as SUPPORTED_FEATURES; only the seventh and eighth entries are true.
     */
    public static final boolean[] DEFAULT_FEATURES =
    {
        false,
        false,
        false,
        false,
        false,
        false,
        true,
        true,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
    };

    public final int[] stateTable =
    {
        0, 1, 3, 5, 8, 9, 4, 7, 10, 6, 2, 0, 0, 0
    };

    public final TaskOwner owner;
    public final ExecutorService executor;
    public ElapsedTimeTask pendingTask;
    public Handler handler;
    public TaskSession listener;
    public long startTime;
    public long deadline;
    public final Handler mainHandler;
    public String tag;
    public long delay;
    /**
     * Starts at 1, and cancel puts it back to 1.
     */
    public int state;

    public DelayedTaskController(TaskOwner owner) {
        this.executor = Executors.newSingleThreadExecutor();
        this.startTime = 0L;
        this.deadline = -1L;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.tag = null;
        this.delay = 0L;
        this.state = 1;
        this.owner = owner;
    }

    public final void schedule(long delay) {
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on that handler, so an
            // earlier task cannot run after rescheduling.
            handler.removeCallbacksAndMessages(null);
        }

        this.handler = null;
        this.delay = delay;

        // A zero delay or a missing listener only clears the old task and leaves handler null.
        if (this.listener != null && delay != 0) {
            long startTime = SystemClock.elapsedRealtime();
            // The no-argument Handler binds to the calling thread's Looper, so schedule must run
            // on a thread that has one.
            this.handler = new Handler();
            this.pendingTask = new ElapsedTimeTask(this, startTime);
            // post queues the task with no delay; it is given the start time and the controller.
            this.handler.post(this.pendingTask);
        }
    }

    public final void cancel() {
        try {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            this.handler = null;
            TaskSession listener = this.listener;
            if (listener != null) {
                listener.cancel();
            }
        } catch (Exception e) {
            // Failures while cancelling are ignored.
        }

        this.listener = null;
        this.state = 1;
    }
}
