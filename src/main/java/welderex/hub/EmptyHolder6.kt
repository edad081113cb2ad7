/*
 * Declares a class with no members, state or behaviour.
 */
package welderex.hub

class EmptyHolder6
