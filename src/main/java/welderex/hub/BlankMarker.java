/*
 * Empty final class with no fields or methods, holding no state.
 */
package welderex.hub;

public final class BlankMarker {
}
