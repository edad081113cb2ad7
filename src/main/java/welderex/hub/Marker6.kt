/*
 * Declares an empty marker interface that has no members.
 */
package welderex.hub

interface Marker6
