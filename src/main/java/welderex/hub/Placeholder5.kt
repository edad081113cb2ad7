package welderex.hub

/**
 * Empty class with no members, state or behaviour.
 */
class Placeholder5
