/*
 * Holds a TaskCompletion and reports whether it is complete, reading the flag under the
 * completion's own lock.
 */
package welderex.hub;

public final class FlagHolder2 {

    public final TaskCompletion state;

    public final boolean isSet() {
        boolean complete;
        TaskCompletion completion = this.state;
        Object object = completion.lock;
        // Locking on the same object the completion uses gives a consistent read of complete.
        synchronized (object) {
            complete = completion.complete;
            return complete;
        }
    }

    public FlagHolder2() {
        this.state = new TaskCompletion();
    }
}
