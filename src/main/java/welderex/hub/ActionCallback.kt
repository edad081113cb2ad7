/*
 * Declares the confirm and cancel callbacks for a two-choice action.
 */
package welderex.hub

interface ActionCallback {
    fun onConfirm()
    fun onCancel()
}
