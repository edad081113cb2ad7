/*
 * A callback for layout mutation lists and resets on a LayoutTarget. DEFAULT is one shared
 * StringChecks instance, which Java reads as a static field.
 */
package welderex.hub

import kotlin.jvm.JvmField

interface LayoutCallback {
    fun onMutations(textView: LayoutTarget, mutationDataList: List<LayoutMutation>)

    fun onReset(textView: LayoutTarget)

    companion object {
        @JvmField
        val DEFAULT: StringChecks = StringChecks()
    }
}
