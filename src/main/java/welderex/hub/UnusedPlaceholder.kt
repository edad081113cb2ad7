/*
 * Declares an empty class with no members or behavior.
 */
package welderex.hub

class UnusedPlaceholder
