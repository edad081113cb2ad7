/*
 * Singleton supplier whose get returns a new ElapsedRealtimeClock on every call; InstanceHolder
 * creates the singleton on its first use.
 */
package welderex.hub;

public final class ObjectSupplier implements ValueCallback2 {
    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }

    public static final class InstanceHolder {
        public static final ObjectSupplier INSTANCE = new ObjectSupplier();
    }
}
