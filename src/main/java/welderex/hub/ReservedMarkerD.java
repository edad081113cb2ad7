package welderex.hub;

/**
 * Declares an empty final class with nothing inside it.
 */
public final class ReservedMarkerD {
}
