/*
 * Shared no-op callback for call sites that require an action but need none.
 */
package welderex.hub

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
