/*
 * Wraps a tab row's content slot so the slot runs only when it must, and passes it the held items
 * with a mask taken from the outer changed value. For example, changed 0x80000 gives ((0x80000 shr
 * 15) and 0x70) or 8, which is 0x18.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class TabRowContentLambda(val changed: Int, items: ArrayList<CollectionItem>, val content: Function3<List<CollectionItem>, Composer, Int, Unit>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  val items: List<CollectionItem> = items

  override fun invoke(composer: Composer, flags: Int) {
    // The whole body is skipped when the change bits report nothing changed and the composer
    // allows skipping.
    if ((flags and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-708756273, flags, -1,
          "com.welderex.lib.ai.view.FixedScrollableTabRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FixedScrollableTabRow.kt:133)")
      }
      // Hand the content slot its own bits of the enclosing changed mask
      content.invoke(items, composer, ((changed shr 15) and 0x70) or 8)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
