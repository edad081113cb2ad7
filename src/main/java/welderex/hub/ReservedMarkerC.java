package welderex.hub;

/**
 * An empty final class: no state and no methods.
 */
public final class ReservedMarkerC {
}
