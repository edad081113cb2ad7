/*
 * An empty final class that declares nothing of its own.
 */
package welderex.hub;

public final class EmptyPlaceholderE {}
