/*
 * Resets both states to false: showState by direct assignment, and clickedOnState through
 * updateState.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ResetToggleStateAction(val showState: MutableState<Boolean>, val clickedOnState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showState.value = false
        clickedOnState.updateState(false)
    }
}
