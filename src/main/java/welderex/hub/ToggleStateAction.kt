/*
 * Index 1 sets state to true, and every other index goes to onSelect.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ToggleStateAction(
    val index: Int,
    val state: MutableState<Boolean>,
    val onSelect: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (index == 1) {
            state.value = true
        } else {
            onSelect(index)
        }
    }
}
