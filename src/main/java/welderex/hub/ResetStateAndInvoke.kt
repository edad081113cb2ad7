/*
 * Hides the dialog by setting its state to false, then runs the confirm action.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ResetStateAndInvoke(val onConfirm: () -> Unit, val showDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        showDialog.value = false
        onConfirm()
    }
}
