package welderex.hub;

/**
 * Declares no methods; only the type itself is used.
 */
public interface Marker {}
