/*
 * No-argument lambda that does nothing and returns Unit when called.
 */
package welderex.hub

val EmptyAction2 = { }
