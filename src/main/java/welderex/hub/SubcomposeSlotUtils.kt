/*
 * Placeholder slot helpers: setSlotIndex ignores all of its arguments, and getSlotIndex returns 0
 * for any handle.
 */
package welderex.hub

import androidx.compose.ui.layout.SubcomposeLayoutState.PrecomposedSlotHandle

/** No-op default implementations for [PrecomposedSlotHandle]. */
internal object SubcomposeSlotUtils {

  @JvmStatic fun setSlotIndex(slotHandle: PrecomposedSlotHandle, index: Int, value: Long) {
  }

  @JvmStatic fun getSlotIndex(slotHandle: PrecomposedSlotHandle): Int = 0
}
