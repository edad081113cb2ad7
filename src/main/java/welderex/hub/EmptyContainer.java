package welderex.hub;

/**
 * A final class with no fields, methods or declared constructors.
 */
public final class EmptyContainer {}
