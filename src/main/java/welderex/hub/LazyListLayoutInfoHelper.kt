package welderex.hub

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.IntSize

/**
 * 懒加载列表布局信息的默认值
 * 提供固定的默认布局信息
 */
object LazyListLayoutInfoHelper {
    /**
     * 默认视口起始偏移量
     *
     * @return 恒为 0
     */
    val LazyListLayoutInfo.defaultStartOffset: Int
        get() = 0

    /**
     * 默认视口末端偏移量
     *
     * @return 恒为 0
     */
    val LazyListLayoutInfo.defaultEndOffset: Int
        get() = 0

    /**
     * 默认项目总数
     *
     * @return 恒为 0
     */
    val LazyListLayoutInfo.totalItemCount: Int
        get() = 0

    /**
     * 默认列表方向
     *
     * @return 恒为垂直方向
     */
    val LazyListLayoutInfo.defaultOrientation: Orientation
        get() = Orientation.Vertical

    /**
     * 默认是否反向布局
     *
     * @return 恒为 false
     */
    val LazyListLayoutInfo.defaultReverseLayout: Boolean
        get() = false

    /**
     * 默认视口大小
     *
     * @return 恒为零尺寸
     */
    val LazyListLayoutInfo.defaultViewportSize: IntSize
        get() = IntSize.Zero

    /**
     * 获取主轴起始位置
     *
     * @return 默认视口起始偏移量
     */
    val LazyListLayoutInfo.mainAxisStart: Int
        get() = defaultStartOffset

    /**
     * 获取主轴结束位置
     *
     * @return 默认视口末端偏移量
     */
    val LazyListLayoutInfo.mainAxisEnd: Int
        get() = this.defaultEndOffset

    /**
     * 获取项目总数
     *
     * @return 默认项目总数
     */
    val LazyListLayoutInfo.itemCount: Int
        get() = this.totalItemCount

    /**
     * 获取主轴方向
     *
     * @return 默认列表方向
     */
    val LazyListLayoutInfo.mainOrientation: Orientation
        get() = this.defaultOrientation

    /**
     * 获取是否反向
     *
     * @return 默认是否反向布局
     */
    val LazyListLayoutInfo.reversed: Boolean
        get() = this.defaultReverseLayout

    /**
     * 获取内容尺寸
     *
     * @return 默认视口大小
     */
    val LazyListLayoutInfo.contentSize: IntSize
        get() = this.defaultViewportSize
}
