/*
 * Closes a Compose dialog by clearing the shared show flag, then runs the cancel callback followed
 * by the dismiss callback.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class DialogCloseAction(
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showState.value = false
        onCancel.invoke()
        onDismiss.invoke()
    }
}
