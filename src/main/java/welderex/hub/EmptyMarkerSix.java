/*
 * Member-less final class that holds no data and defines no behavior.
 */
package welderex.hub;

public final class EmptyMarkerSix {
}
