package welderex.hub

/**
 * Marker interface.
 */
interface Marker4
