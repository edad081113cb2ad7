package welderex.hub;

/**
 * Extends ValueCallback with the same type parameter and adds no methods.
 */
public interface ValueCallback2<T> extends ValueCallback<T> {
}
