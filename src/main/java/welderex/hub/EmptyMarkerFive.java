/*
 * Empty final class with no fields or methods; it holds no state.
 */
package welderex.hub;

public final class EmptyMarkerFive {
}
