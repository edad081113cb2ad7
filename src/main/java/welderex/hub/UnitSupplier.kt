/*
 * A shared no-argument action that does nothing when invoked.
 */
package welderex.hub

object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
