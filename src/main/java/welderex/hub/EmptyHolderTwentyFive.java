/*
 * An empty final class with no fields and no methods.
 */
package welderex.hub;

public final class EmptyHolderTwentyFive {
}
