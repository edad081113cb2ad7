/*
 * Clears the loading flag, then writes changed into the state chosen by index: 0, 1 and 2 set the
 * string states, and 3 sets the int state.
 */
package welderex.hub

import androidx.compose.runtime.MutableState

class StateResetAction(
  private val loading: MutableState<Boolean>,
  private val state0: MutableState<String>,
  private val state1: MutableState<String>,
  private val state2: MutableState<String>,
  private val intState: MutableState<Int>
) : (Int, String) -> Unit {
  override fun invoke(index: Int, changed: String) {
    loading.value = false
    when (index) {
      0 -> {
        state0.value = changed
      }
      1 -> {
        state1.value = changed
      }
      2 -> {
        state2.value = changed
      }
      3 -> {
        // Text that is not an integer, such as "12a", stores 0; any index outside 0 to 3 only
        // clears loading.
        intState.value = changed.toIntOrNull() ?: 0
      }
    }
  }
}
