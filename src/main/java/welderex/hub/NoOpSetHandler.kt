/*
 * Two-argument callback, taking an index and a set, that does nothing when invoked.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

object NoOpSetHandler : Lambda<Unit>(2), Function2<Int, Set<Any?>, Unit> {
    override fun invoke(index: Int, set: Set<Any?>) {
        // Intentionally empty.
    }
}
