/*
 * Shared do-nothing callback for any slot expecting a no-argument function.
 */
package welderex.hub

object EmptyUnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
