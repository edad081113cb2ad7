/*
 * Two no-op () -> Unit values: a singleton object and a lambda.
 */
package welderex.hub

object UnitProvider : Function0<Unit>{
    override fun invoke() {

    }
}

val UNIT_PROVIDER: () -> Unit = {}
