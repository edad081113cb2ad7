/*
 * When invoked, sets the given Compose boolean state to false.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ResetStateAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
