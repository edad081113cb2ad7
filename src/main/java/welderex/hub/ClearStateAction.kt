/*
 * Wraps a Compose boolean state as a no-argument action that sets the state to false.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

internal class ClearStateAction(val state: MutableState<Boolean>): ()->Unit {
    override fun invoke() {
        state.value = false
    }
}
