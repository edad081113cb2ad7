/*
 * Shared function value that ignores its argument and always returns null.
 */
package welderex.hub

val NullResultFunction: (Any?) -> Any? = { null }
