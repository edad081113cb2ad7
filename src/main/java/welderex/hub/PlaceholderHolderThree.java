/*
 * Declares an empty final class that holds no fields or methods.
 */
package welderex.hub;

public final class PlaceholderHolderThree {
}
