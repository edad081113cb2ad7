/*
 * Singleton no-argument function object that does nothing and returns Unit.
 */
package welderex.hub

object UnitSupplier2 : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
