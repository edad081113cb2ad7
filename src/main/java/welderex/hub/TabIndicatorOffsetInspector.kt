/*
 * Fills Compose inspector info for tabIndicatorOffset, exposing the given TabPosition2 as its
 * value.
 */
package welderex.hub

import androidx.compose.ui.platform.InspectorInfo

internal class TabIndicatorOffsetInspector(private val offset: TabPosition2) : (InspectorInfo) -> Unit {
    override fun invoke(info: InspectorInfo) {
        info.name = "tabIndicatorOffset"
        info.value = offset
    }
}
