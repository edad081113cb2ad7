/*
 * An empty final class; it has no fields or methods.
 */
package welderex.hub;

public final class EmptyHolderFortyFour {
}
