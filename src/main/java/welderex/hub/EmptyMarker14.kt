/*
 * Declares an empty interface with no members, used only as a type marker.
 */
package welderex.hub

interface EmptyMarker14
