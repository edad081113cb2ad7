package welderex.hub;

/**
 * Declares no fields or methods and cannot be subclassed.
 */
public final class EmptyToken {}
