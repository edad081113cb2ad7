/*
 * Wraps an action so that invoking the wrapper runs it only when the stored condition is false.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

class ConditionalAction(
    private val condition: Boolean,
    private val action: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (!condition) {
            action()
        }
    }
}
