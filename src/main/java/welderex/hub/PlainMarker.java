/*
 * Empty final class without members or state.
 */
package welderex.hub;

public final class PlainMarker {
}
