/*
 * Single-method functional interface mapping a value of type T to one of type U.
 */
package welderex.hub;

public interface ValueConverter<T, U> {
    U apply(T t);
}
