/*
 * Single-argument function object that returns its argument unchanged, null included.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

object IdentityFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
