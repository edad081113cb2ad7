/*
 * Supplier whose get returns a new MillisClock on each call; SingletonHolder holds one shared
 * factory.
 */
package welderex.hub;

public final class ProviderFactory implements ValueCallback2 {
    @Override
    public final Object get() {
        return new MillisClock();
    }

    public static final class SingletonHolder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

}
