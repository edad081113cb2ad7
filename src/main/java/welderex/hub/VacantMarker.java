/*
 * Final class with no fields, methods or state.
 */
package welderex.hub;

public final class VacantMarker {
}
