/*
 * Declares an empty final class that has no members.
 */
package welderex.hub;

public final class EmptyHolderTwentyFour {
}
