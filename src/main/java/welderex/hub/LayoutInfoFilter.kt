/*
 * Marks no layout as ignorable: shouldIgnore returns false for every LayoutInfo.
 */
package welderex.hub

import androidx.compose.ui.layout.LayoutInfo

object LayoutInfoFilter {

    fun shouldIgnore(layoutInfo: LayoutInfo): Boolean {
        return false
    }
}
