/*
 * ThreadFactory decorator that wraps each Runnable in a WrappingRunnable before asking the
 * delegate factory for the thread, and returns that thread unchanged.
 */
package welderex.hub;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;

    public NamedThreadFactory(ThreadFactory threadFactory) {
        this.delegate = threadFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        WrappingRunnable wrapped = new WrappingRunnable(runnable);
        Thread newThread = this.delegate.newThread(wrapped);
        return newThread;
    }
}
