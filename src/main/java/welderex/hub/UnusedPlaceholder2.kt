/*
 * Empty internal class with no members or behaviour.
 */
package welderex.hub

internal class UnusedPlaceholder2
