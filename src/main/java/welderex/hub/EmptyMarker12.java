/*
 * Declares an empty interface that has no methods to implement.
 */
package welderex.hub;

public interface EmptyMarker12 {
}
