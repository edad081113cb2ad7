package welderex.hub

/**
 * Declares no members; implementing it only tags a type.
 */
interface MarkerInterface
