/*
 * Declares an empty final class without any fields or methods.
 */
package welderex.hub;

public final class PlaceholderHolderTwo {
}
