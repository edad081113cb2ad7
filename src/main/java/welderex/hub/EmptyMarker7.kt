/*
 * Declares an empty marker interface that has no members to implement.
 */
package welderex.hub

interface EmptyMarker7
