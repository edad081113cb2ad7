/*
 * Click action that sets toBeSelected to false before calling onClick with its position.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class ResetStateAction(val position: Int, val toBeSelected: MutableState<Boolean>, val onClick: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        toBeSelected.value = false
        onClick.invoke(position)
    }
}
