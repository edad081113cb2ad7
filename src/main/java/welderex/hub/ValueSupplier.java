/*
 * Functional interface whose get yields a value of type T without arguments.
 */
package welderex.hub;

public interface ValueSupplier<T> {
    T get();
}
