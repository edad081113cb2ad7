/*
 * Adapts a Handler to Executor: each runnable is posted to the handler's queue and runs later on
 * that handler's thread, not on the caller's.
 */
package welderex.hub;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor(Handler mainHandler) {
        this.handler = mainHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
