/*
 * Immutable pair of an enabled flag and a count, with a shared disabled, zero default.
 */
package welderex.hub

import kotlin.jvm.JvmField

internal class ToggleState(val enabled: Boolean, val count: Int) {
    companion object {
        @JvmField
        val DEFAULT = ToggleState(enabled = false, count = 0)
    }
}
