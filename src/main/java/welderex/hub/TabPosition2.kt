/*
 * Holds a tab's left edge and width in Dp; right is derived from them.
 */
package welderex.hub

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

//tab 的左侧位置和宽度
@Immutable
data class TabPosition2(val left: Dp, val width: Dp){
    /**
     * Computed on each access, so left 16.dp and width 80.dp give 96.dp.
     */
    internal val right: Dp get() = left+width
    override fun toString(): String = "TabPosition(left=$left, right=$right, width=$width)"    //打印我们需要的信息
}
