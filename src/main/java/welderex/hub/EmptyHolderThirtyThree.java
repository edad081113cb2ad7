/*
 * An empty final class declaring no fields or methods.
 */
package welderex.hub;

public final class EmptyHolderThirtyThree {
}
