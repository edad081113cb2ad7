/*
 * Empty final class with no members, state or behavior of its own.
 */
package welderex.hub;

public final class PlaceholderTag {}
