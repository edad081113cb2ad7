/*
 * Generic interface with no methods, carrying only its type parameter T.
 */
package welderex.hub;

public interface TypeMarker<T> {
}
