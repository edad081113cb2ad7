/*
 * Interface that adds nothing to MarkerBase beyond a distinct type.
 */
package welderex.hub;

public interface ExtendedMarker extends MarkerBase {
}
