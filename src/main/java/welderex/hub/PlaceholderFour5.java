/*
 * Empty final class with no members, state or behavior at all.
 */
package welderex.hub;

public final class PlaceholderFour5 {}
