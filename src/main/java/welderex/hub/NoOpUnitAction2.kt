/*
 * Callback that does nothing when invoked and holds no state.
 */
package welderex.hub

object NoOpUnitAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
