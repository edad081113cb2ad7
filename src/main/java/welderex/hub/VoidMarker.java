/*
 * Member-less final class that holds no state at all.
 */
package welderex.hub;

public final class VoidMarker {
}
