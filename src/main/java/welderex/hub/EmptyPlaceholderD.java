/*
 * An empty final class with no members and no behavior.
 */
package welderex.hub;

public final class EmptyPlaceholderD {}
