/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package welderex.hub

class EmptyPlaceholder2
