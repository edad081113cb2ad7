/*
 * Declares an empty final class with no members declared.
 */
package welderex.hub;

public final class EmptyHolderThree {
}
