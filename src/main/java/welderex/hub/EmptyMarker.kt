package welderex.hub

/**
 * Has no members, so instances differ only by identity.
 */
class EmptyMarker
