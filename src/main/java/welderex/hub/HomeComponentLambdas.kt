/*
 * Holds fixed composable content blocks as properties of one object, so callers pass the same
 * lambda instances instead of building new ones. Three are empty. One fills a pager page with a
 * centred empty-collection message. The other five are single Text labels for row content: white
 * 12sp labels for set-default and rename, accent-colored 16sp labels for the two import choices,
 * and a subtle-colored cancel label.
 */
package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Non-capturing composable lambdas shared by the collection home components.
 */
internal object HomeComponentLambdas {
    val lambda1Content: @Composable () -> Unit = { }
    val lambda2Content: @Composable () -> Unit = { }
    /**
     * The page index is ignored, so every page shows the same placeholder.
     */
    val lambda3PagerContent: @Composable PagerScope.(page: Int) -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column arranges from Top, so this spacer places the message 32dp below the
            // padded top edge instead of centring it vertically.
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "暂无收藏数据",
                color = subtleTextColor,
                style = MaterialTheme.typography.headlineMedium)
        }
    }
    val lambda4Content: @Composable () -> Unit = { }
    /**
     * The RowScope receiver lets these labels plug into row-based content slots such as a
     * Material3 Button's.
     */
    val lambda5Content: @Composable RowScope.() -> Unit = { Text("设为默认", color = Color.White, fontSize = 12.sp) }
    val lambda6Content: @Composable RowScope.() -> Unit = { Text("重命名", color = Color.White, fontSize = 12.sp) }
    val lambda7Content: @Composable RowScope.() -> Unit = { Text("文本导入", color = accentColor, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
    val lambda8Content: @Composable RowScope.() -> Unit = { Text("扫码导入", color = accentColor, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
    /**
     * Cancel keeps the 16sp medium weight of the import labels but uses subtleTextColor instead of
     * accentColor.
     */
    val lambda9Content: @Composable RowScope.() -> Unit = { Text("取消", color = subtleTextColor, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
}
