package welderex.hub;

/**
 * Returns the module's provided value and fails when that value is null.
 */
public final class ProviderSingleton implements ValueCallback2 {

    /**
     * Class initialization creates INSTANCE only when Holder is first used, and does so only once.
     */
    public static final class Holder {
        public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    }

    @Override
    public final Object get() {
        ProvidedInstance value = ProvidesModule.instance;
        // A null from the module fails here instead of reaching the caller.
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

}
