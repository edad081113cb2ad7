package welderex.hub

import androidx.compose.runtime.MutableState

/**
 * Flips the boolean state: it reads the value through readBoolean and stores the opposite.
 */
class ToggleStateAction2(val mutableState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        mutableState.value = !mutableState.readBoolean()
    }
}
