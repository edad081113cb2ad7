/*
 * Wraps another oq1 and calls its get only while no value is cached, then returns the cached
 * instance; double-checked locking on this lets concurrent first calls share one value.
 */
package welderex.hub;

public final class SingletonProvider implements oq1<Object> {
    public final oq1 provider;
    public volatile Object instance;

    public SingletonProvider(oq1 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object obj;
        if (instance == null) {
            synchronized (this) {
                // Re-read under the lock so a thread that waited does not call the provider again.
                obj = instance;
                if (obj == null) {
                    obj = this.provider.get();
                    vx.b(obj);
                    instance = obj;
                }
            }
        } else {
            obj = instance;
        }
        return obj;
    }
}
