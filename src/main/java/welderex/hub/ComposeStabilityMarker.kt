/*
 * Declares an empty class with no members, state or behaviour.
 */
package welderex.hub

class ComposeStabilityMarker
