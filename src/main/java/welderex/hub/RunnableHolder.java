/*
 * Wraps a single Runnable in a final field for later use.
 */
package welderex.hub;

public final class RunnableHolder {
    public final Runnable action;

    public RunnableHolder(Runnable runnable) {
        this.action = runnable;
    }
}
