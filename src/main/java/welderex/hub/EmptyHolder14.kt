/*
 * Declares an internal class with no members, state or behavior.
 */
package welderex.hub

internal class EmptyHolder14
