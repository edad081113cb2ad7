/*
 * Generic supplier interface with one method returning a value of type T.
 */
package welderex.hub;

public interface ValueProvider<T> {
    T get();
}
