/*
 * Declares an empty final class with no members at all.
 */
package welderex.hub;

public final class EmptyHolderFive {
}
