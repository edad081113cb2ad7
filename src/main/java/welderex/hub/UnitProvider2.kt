/*
 * A no-op Function0: invoking it does nothing and returns Unit.
 */
package welderex.hub

object UnitProvider2 : Function0<Unit> {
    override fun invoke() {
    }
}
