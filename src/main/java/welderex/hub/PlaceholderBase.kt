/*
 * Declares an open, memberless subclass of PlaceholderRoot that other classes can extend.
 */
package welderex.hub

open class PlaceholderBase : PlaceholderRoot() {}
