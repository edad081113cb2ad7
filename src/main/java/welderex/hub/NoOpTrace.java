/*
 * A TimingSession whose start, stop, recordTime and close do nothing. The shared INSTANCE can be
 * passed wherever no timing is wanted.
 */
package welderex.hub;

public final class NoOpTrace extends TimingSession {
    public static final NoOpTrace INSTANCE = new NoOpTrace();

    @Override
    public final void close() {
    }

    @Override
    public final void recordTime(long time) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop(long time) {
    }

    public NoOpTrace() {
        super("unusedTag");
    }
}
