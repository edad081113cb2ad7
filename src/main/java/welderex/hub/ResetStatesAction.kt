/*
 * Sets the dialog and progress states to false directly, then passes the error state to
 * updateState with false.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ResetStatesAction(
    val showDialog: MutableState<Boolean>,
    val showProgress: MutableState<Boolean>,
    val showError: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        showProgress.value = false
        updateState(showError, false)
    }
}
