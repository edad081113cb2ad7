/*
 * A Runnable whose run method does nothing and returns at once.
 */
package welderex.hub;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {}
}
