/*
 * Supplies a shared zero-argument function that does nothing when invoked.
 */
package welderex.hub

object NoOpAction2 : Function0<Unit> {
    override fun invoke() {
        // intentionally empty
    }
}
