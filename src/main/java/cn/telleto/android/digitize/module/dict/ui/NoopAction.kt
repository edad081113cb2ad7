/*
 * Callback that does nothing, passed where an action is required.
 */
package cn.telleto.android.digitize.module.dict.ui

object NoopAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
