/*
 * An empty interface with no members, usable only as a type marker.
 */
package welderex.hub

interface WordEntryMarker
