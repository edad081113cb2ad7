/*
 * Declares a singleton object with no members or behaviour of its own.
 */
package welderex.hub

object EmptyHolder19
