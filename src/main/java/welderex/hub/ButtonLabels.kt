package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** 通用弹窗、空页面按钮上的文字 */
object ButtonLabels {
    /** 确定 */
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("确定") }

    /** 取消 */
    val dismissButtonContent: @Composable RowScope.() -> Unit = { Text("取消") }

    /** 重试 */
    val retryButtonContent: @Composable RowScope.() -> Unit = { Text("重试") }
}
