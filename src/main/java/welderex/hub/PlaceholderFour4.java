/*
 * Declares an empty final class with no fields or methods of its own.
 */
package welderex.hub;

public final class PlaceholderFour4 {}
