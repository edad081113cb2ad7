/*
 * Declares an empty class with no members, state or behavior.
 */
package welderex.hub

class Placeholder9
