/*
 * A shared action that does nothing, for places needing a callback.
 */
package welderex.hub

object NoOpAction: () -> Unit {

    override fun invoke() = Unit

}
