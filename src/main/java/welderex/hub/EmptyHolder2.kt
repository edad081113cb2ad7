package welderex.hub

/**
 * Declares no state or behaviour of its own.
 */
class EmptyHolder2
