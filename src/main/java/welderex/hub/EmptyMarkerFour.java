/*
 * Declares no members, so instances carry neither state nor behavior.
 */
package welderex.hub;

public final class EmptyMarkerFour {
}
