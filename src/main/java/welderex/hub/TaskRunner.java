/*
 * Declares three operations for implementers: start, execute with an ExecutionContext and a
 * Runnable, and cancel.
 */
package welderex.hub;

public interface TaskRunner {

    void start();

    void execute(final ExecutionContext executionContext, final Runnable pageProvider);

    void cancel();
}
