/*
 * Supplies wall-clock time in milliseconds since the Unix epoch.
 */
package welderex.hub;

public final class MillisClock implements TimeSource{
    @Override
    public final long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
