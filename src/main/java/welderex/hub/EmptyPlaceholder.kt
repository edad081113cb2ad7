package welderex.hub

/**
 * This class has no members, fields or behaviour.
 */
class EmptyPlaceholder
