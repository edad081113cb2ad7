package welderex.hub;

/**
 * It declares no fields or methods, so instances carry no state.
 */
public final class EmptyMarker4 {}
