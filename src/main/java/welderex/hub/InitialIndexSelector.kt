package welderex.hub

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

object InitialIndexSelector {

  suspend fun CoroutineScope.selectInitialIndex(
    text: String?,
    index: MutableState<Int?>,
    data: List<String>,
  ) {
    try {
      if (text.isNullOrEmpty()) {
        return
      }
      val current = index.value ?: 0
      // Start from the current index when it is in range, otherwise from the beginning.
      val start = if (current < data.size) current else 0
      // The search runs only forward from start. For example, with current 3 and a match at 1, the
      // index stays 3.
      for (i in start until data.size) {
        if (data[i] == text) {
          index.value = i
          break
        }
      }
    } catch (e: Throwable) {
      // Failures while selecting are ignored.
    }
  }
}
