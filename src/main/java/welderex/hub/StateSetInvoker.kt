/*
 * Passes index and the state's selection, read at call time, to callback.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class StateSetInvoker(
    val callback: (Int, Set<Int>) -> Unit,
    val index: Int,
    val selected: MutableState<Set<Int>>,
) : () -> Unit {

    override fun invoke() = callback(index, selected.value)
}
