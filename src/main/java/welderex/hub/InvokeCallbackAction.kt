/*
 * Calls onDismiss on the callback, doing nothing when it is null.
 */
package welderex.hub

class InvokeCallbackAction(val callback: AiTranslationCallback?) : () -> Unit {
    override fun invoke() {
        callback?.onDismiss()
    }
}
