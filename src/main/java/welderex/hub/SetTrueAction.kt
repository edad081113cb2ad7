/*
 * Sets the given Compose boolean state to true when invoked.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class SetTrueAction(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
