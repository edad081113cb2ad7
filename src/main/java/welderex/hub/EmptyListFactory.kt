/*
 * Supplies a new, empty ArrayList on every call, never a shared one.
 */
package welderex.hub

internal val EmptyListFactory: () -> ArrayList<Any?> = {
    ArrayList()
}
