/*
 * Declares a final class with no members, so it carries no state or behaviour.
 */
package welderex.hub;

public final class EmptyMarkerD {
}
