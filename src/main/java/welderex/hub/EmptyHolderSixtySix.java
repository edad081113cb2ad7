/*
 * Declares an empty final class without fields or methods.
 */
package welderex.hub;

public final class EmptyHolderSixtySix {
}
