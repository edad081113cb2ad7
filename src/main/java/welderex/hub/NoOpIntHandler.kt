package welderex.hub

import kotlin.jvm.internal.Lambda

/**
 * A no-operation handler for [Int] values.
 *
 * Consumes the incoming [Int] without performing any action.
 */
object NoOpIntHandler : Lambda<Unit>(1), Function1<Int, Unit> {
    /**
     * Every value is ignored, so passing this turns an Int callback into nothing.
     */
    override fun invoke(value: Int) {}
}
