/*
 * A contract for work that can begin, pause and clear, and report its state.
 */
package welderex.hub;

public interface Request {
    void begin();

    void clear();

    boolean isCancelled();

    boolean isComplete();

    boolean isEquivalentTo(Request request);

    boolean isFailed();

    boolean isRunning();

    void pause();
}
