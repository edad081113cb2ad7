/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package welderex.hub

abstract class AbstractPlaceholder
