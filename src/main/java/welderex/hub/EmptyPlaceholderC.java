/*
 * An empty final class that declares no fields or methods.
 */
package welderex.hub;

public final class EmptyPlaceholderC {}
