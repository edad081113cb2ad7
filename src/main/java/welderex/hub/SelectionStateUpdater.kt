/*
 * Adds or removes one key in a set held in Compose state.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

/**
 * 选中状态更新
 */
class SelectionStateUpdater(
        val selectionState: MutableState<Set<Int>>
) : (Int, Boolean) -> Unit {
    override fun invoke(key: Int, isChecked: Boolean) {
        // Works on a copy and assigns it, so the state receives a new value.
        val selection = selectionState.value.toMutableSet()
        if (isChecked) selection.add(key)
        else selection.remove(key)
        selectionState.value = selection
    }
}
