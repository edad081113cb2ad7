/*
 * Releases one user of a DetectorSession. It decrements the active count and closes the session
 * when the count reaches zero. It then clears two static caches and completes the callback's task
 * with a null result.
 */
package welderex.hub;

public final class DecrementAndReleaseTask implements Runnable {
    public final DetectorSession counter;
    public final TaskImpl callback;

    public DecrementAndReleaseTask(DetectorSessionImpl counter, TaskImpl callback) {
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        DetectorSession counter = this.counter;
        TaskImpl callback = this.callback;

        int remaining = counter.activeCount.decrementAndGet();
        // A negative count means more releases than acquisitions and fails the state check.
        Checks.checkState(remaining >= 0);

        if (remaining == 0) {
            counter.close();
            counter.closed.set(false);
        }

        ClosableRegistry.entries.clear();
        SharedCache.entries.clear();

        callback.task.setResult(null);
    }
}
