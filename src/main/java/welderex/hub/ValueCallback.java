package welderex.hub;

/**
 * Supplies a value on request (a provider); ValueCallback2 and its implementers return the
 * provided instance from get().
 */
public interface ValueCallback<T> {
    T get();
}
