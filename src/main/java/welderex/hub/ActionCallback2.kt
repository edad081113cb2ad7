/*
 * Callback contract for a toggle change and for confirm, cancel and retry actions.
 */
package welderex.hub

interface ActionCallback2 {

    fun onToggled(isCurrent: Boolean)

    fun onConfirm()

    fun onCancel()

    fun onRetry()
}
